/*
 * Bridges the Getui push SDK and the local push cache to JavaScript. It registers on the default
 * EventBus when constructed and unregisters when the React instance is destroyed. In between,
 * events posted by the push service and the click receiver arrive on the main thread and are
 * forwarded to JavaScript as the receivePush, pushClientId and haveNotify device events. React
 * methods let JavaScript start the SDK, read or reset the cached payload and client id, toggle
 * whether notifications are shown, and bind or unbind an alias.
 */
package com.rensano.quwanba.getuiapi.reactnative;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.igexin.sdk.PushManager;
import com.rensano.quwanba.getuiapi.common.LocalCache;
import com.rensano.quwanba.getuiapi.eventbus.PushClientIdEvent;
import com.rensano.quwanba.getuiapi.eventbus.PushEvent;
import com.rensano.quwanba.getuiapi.eventbus.PushHaveNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetuiModule extends ReactContextBaseJavaModule {
    private ReactContext mContext;

    public GetuiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;

        //注册EventBus事件总线
        EventBus.getDefault().register(this);
    }

    // The module will be exposed to the JavaScript with the given name
    // 这个名字, js中通过NativeModules.xxxx[调用方法名](参数);
    @Override
    public String getName() {
        return "GetuiModule";
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Without this unregister, EventBus would keep a reference to the module after its React
        // instance ends and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @ReactMethod
    public void initPush(){
        // The client id arrives later through MyPushIntentService.onReceiveClientId, is cached,
        // and reaches JavaScript as the pushClientId event.
        PushManager.getInstance().initialize(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePush(PushEvent event) {
        Log.i("GetuiModule","receivePush");
        WritableMap params = Arguments.createMap();
        params.putString("message",event.getMessage());
        // Events that arrive while no JavaScript instance is active are dropped, not queued;
        // NotificationClickReceiver stores the payload first, so getNoticeInfo can still fetch it
        // later.
        if (mContext.hasActiveCatalystInstance()) {
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("receivePush", params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushClientId(PushClientIdEvent event) {
        WritableMap params = Arguments.createMap();
        params.putString("clientId", event.getClientId());
        if (mContext.hasActiveCatalystInstance()) {
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("pushClientId", params);
        }
    }
    /**
     * 收到新的个推推送
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHaveNotify(PushHaveNotifyEvent event){

        // The event carries no payload, so listeners only learn that a message came in.
        if (mContext.hasActiveCatalystInstance()) {
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("haveNotify", null);
        }
    }

    @ReactMethod
    public void getNoticeInfo(Callback callback){
        String infoJson = LocalCache.getNoticeInfoJson();
        if(callback != null){
            // An empty string comes back when nothing was ever stored or after clearNoticeInfo.
            callback.invoke(infoJson);
        }
    }

    @ReactMethod
    public void clearNoticeInfo(){
        // Writes an empty string rather than removing the key, which getNoticeInfo reads back the
        // same as a value that was never set.
        LocalCache.setNoticeInfoJson("");
    }
    @ReactMethod
    public void getClientId(Callback callback){
        // An empty string comes back until the SDK has reported a client id.
        String clientId = LocalCache.getClientId();
        if (callback != null){
            callback.invoke(clientId);
        }
    }
    @ReactMethod
    public void isOpenNotify(Callback callback){
        if (callback != null){
            // Passes true when the flag has never been set.
            callback.invoke(LocalCache.haveNotify());
        }
    }
    @ReactMethod
    public void setOpenNotify(boolean isOpen){
        LocalCache.setHaveNotify(isOpen);
    }
    @ReactMethod
    public void bindAlias(String alias){
        PushManager.getInstance().bindAlias(mContext, alias);
    }

    @ReactMethod
    public void unBindAlias(String alias){
        PushManager.getInstance().unBindAlias(mContext, alias, true);
    }

}
