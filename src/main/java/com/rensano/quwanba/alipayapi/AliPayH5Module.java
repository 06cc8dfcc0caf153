/*
 * Exposes a pay method to JavaScript that opens AliPayH5Activity with the given URL as its url
 * extra. The module keeps only the React context it launches from.
 */
package com.rensano.quwanba.alipayapi;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AliPayH5Module extends ReactContextBaseJavaModule{
    private ReactContext mContext;

    public AliPayH5Module(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }


    @ReactMethod
    public void pay(String url){
        Intent intent = new Intent(mContext, AliPayH5Activity.class);
        // The React application context is not an Activity, so starting an Activity from it needs
        // a new task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    // The module will be exposed to the JavaScript with the given name
    // 这个名字, js中通过NativeModules.xxxx[调用方法名](参数);
    @Override
    public String getName() {
        return "AliPayH5Module";
    }

}
