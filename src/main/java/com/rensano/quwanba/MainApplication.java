/*
 * Runs as the Android application object: it owns the single ReactNativeHost, whose package list
 * holds one QwbReactPackage, and publishes itself in appContext once created.
 */
package com.rensano.quwanba;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * The application context, for code that has no context of its own (LocalCache).
     */
    public static Context appContext;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new QwbReactPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android creates the application before any activity, so activities see appContext set;
        // code reading it before this line gets null.
        appContext = this;
    }
}
