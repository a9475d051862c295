package com.telmeria.hongkong.bean;

/**
 * The status part every backend answer carries.
 */
public class MetaBean {
    private String result;
    private String message;
    private String sessionId;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }
}
