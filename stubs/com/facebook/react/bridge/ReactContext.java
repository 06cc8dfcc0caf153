// Stand-in for React Native's ReactContext. No JS runs here: the JS side reaches a module by
// its name in getNativeModules(), and each emitted event stays in emittedEvents, in order, as
// {name, params}.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    public final List<Object[]> emittedEvents = new ArrayList<>();
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final RCTDeviceEventEmitter mEmitter =
            (eventName, data) -> emittedEvents.add(new Object[]{eventName, data});
    private boolean mActive;

    public ReactContext(Context base) {
        super(base);
    }

    public void registerNativeModule(NativeModule module) {
        mModules.put(module.getName(), module);
    }

    public Map<String, NativeModule> getNativeModules() {
        return mModules;
    }

    public void setActive() {
        mActive = true;
    }

    public boolean hasActiveCatalystInstance() {
        return mActive;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mEmitter);
    }
}
