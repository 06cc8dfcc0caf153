// Stand-in for React Native's ReactInstanceManager: no JS engine runs here; it creates the
// context once, registers every package's modules in it and makes the instance active.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
    private final Context mContext;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mReactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mContext = context;
        mPackages = packages;
    }

    public void createReactContextInBackground() {
        if (mReactContext != null) {
            return;
        }
        mReactContext = new ReactApplicationContext(mContext);
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mReactContext.registerNativeModule(module);
            }
        }
        mReactContext.setActive();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mReactContext;
    }
}
