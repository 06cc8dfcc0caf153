/*
 * Supplies the React bridge with its native modules, a push module and an H5 pay module, each
 * built on the given React context.
 */
package com.rensano.quwanba;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.rensano.quwanba.alipayapi.AliPayH5Module;
import com.rensano.quwanba.getuiapi.reactnative.GetuiModule;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's native modules with the React bridge.
 */
public class QwbReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so callers can't add modules to it.
        return Arrays.<NativeModule>asList(new GetuiModule(reactContext), new AliPayH5Module(reactContext));
    }
}
