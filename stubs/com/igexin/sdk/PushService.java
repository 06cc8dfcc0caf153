// Stand-in for the Getui push SDK's PushService, its link to the push server. It gives this
// install a client id, made once, and hands it, or a pass-through payload the server sent in the
// "payload" extra, to the app's GTIntentService subclass.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class PushService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent handOn = new Intent().setComponent(PushManager.findService(this, GTIntentService.class));
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            handOn.putExtra(EXTRA_PAYLOAD, payload);
        } else {
            SharedPreferences preferences = PushManager.preferences(this);
            String clientId = preferences.getString(PushManager.KEY_CLIENT_ID, null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(PushManager.KEY_CLIENT_ID, clientId).commit();
            }
            handOn.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        }
        startService(handOn);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
