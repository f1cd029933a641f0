package com.albelio.education.entry;

/**
 * The face liveness request from the page, and the result handed back to it.
 */
public class FaceEntry {

    private String biz_token;
    private String errorType;
    private String errorMessage;
    private String megLiveData;

    public String getBiz_token() {
        return biz_token;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMegLiveData(String megLiveData) {
        this.megLiveData = megLiveData;
    }
}
