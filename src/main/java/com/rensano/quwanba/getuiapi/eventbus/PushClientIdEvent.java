/*
 * Carries a push client id as a mutable bean; clientId is null until set.
 */
package com.rensano.quwanba.getuiapi.eventbus;

/**
 * 收到个推 clientId 的事件
 */
public class PushClientIdEvent {
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
