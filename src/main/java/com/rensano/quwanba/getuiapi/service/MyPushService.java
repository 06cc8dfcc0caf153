/*
 * Subclasses the Getui push service unchanged, adding no behavior of its own.
 */
package com.rensano.quwanba.getuiapi.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
