// Stand-in for the Getui push SDK's PushManager. initialize starts the app's PushService
// subclass; aliases are kept for this install's client id in the stand-in's own preferences.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class PushManager {
    static final String PREFERENCES = "getui_sdk";
    static final String KEY_CLIENT_ID = "clientId";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        context.startService(new Intent().setComponent(findService(context, PushService.class)));
    }

    public boolean bindAlias(Context context, String alias) {
        String clientId = preferences(context).getString(KEY_CLIENT_ID, null);
        // Stored locally with an immediate result, while Getui sends the bind to its server and
        // reports the outcome through onReceiveCommandResult.
        return clientId != null && preferences(context).edit().putString("alias." + alias, clientId).commit();
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        String clientId = preferences(context).getString(KEY_CLIENT_ID, null);
        // isSelf is ignored: only an alias bound to this install's client id is removed, as if
        // isSelf were true.
        return clientId != null && clientId.equals(preferences(context).getString("alias." + alias, null))
                && preferences(context).edit().remove("alias." + alias).commit();
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The service that the app's manifest declares as a subclass of type. */
    static ComponentName findService(Context context, Class<?> type) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services) {
                if (type.isAssignableFrom(Class.forName(service.name))) {
                    return new ComponentName(context.getPackageName(), service.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in the manifest");
    }
}
