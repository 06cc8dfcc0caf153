package com.rensano.quwanba.getuiapi.eventbus;

/**
 * 个推收到新通知的事件
 */

public class PushHaveNotifyEvent {
}
