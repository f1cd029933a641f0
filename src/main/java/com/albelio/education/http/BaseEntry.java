package com.albelio.education.http;

/**
 * The server's envelope: resultCode ("0" is success), resultMsg, and the payload under data.
 */
public class BaseEntry<T> {
    public String resultCode;
    public String resultMsg;
    public T data;
}
