package com.albelio.education;

/**
 * EventBus message carrying one text, such as a scanned code.
 */
public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
