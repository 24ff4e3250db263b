package com.meltara.speech.net;

/**
 * The ad server's answer: code 200 is success, data what was asked for.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;
}
