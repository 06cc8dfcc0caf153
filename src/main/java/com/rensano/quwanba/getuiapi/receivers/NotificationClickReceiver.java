/*
 * Handles taps on notifications built by MyPushIntentService. It saves the message extra to
 * LocalCache and posts it as a PushEvent, so a live GetuiModule forwards it to JavaScript. It then
 * brings up MainActivity.
 */
package com.rensano.quwanba.getuiapi.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rensano.quwanba.MainActivity;
import com.rensano.quwanba.getuiapi.common.LocalCache;
import com.rensano.quwanba.getuiapi.eventbus.PushEvent;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NotificationClick","onReceive");
        String message = intent.getStringExtra("message");
        // Saved before posting, so the payload survives even when no JavaScript instance is
        // running to receive the event.
        LocalCache.setNoticeInfoJson(message);
        //通知RN
        PushEvent pushEvent = new PushEvent();
        pushEvent.setMessage(message);
        EventBus.getDefault().post(pushEvent);
        //启动应用
        Intent launchIntent = new Intent(context, MainActivity.class);
        // A receiver's context is not an Activity, so the launch needs a new task flag.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
