/*
 * Carries a tapped notification's pass-through JSON in message, null until setMessage is called.
 */
package com.rensano.quwanba.getuiapi.eventbus;

/**
 * 点击个推通知的事件, message 是透传消息的 json
 */
public class PushEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
