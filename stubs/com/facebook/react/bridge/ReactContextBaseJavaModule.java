// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    /**
     * Context ignored, unlike React Native.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    public void onCatalystInstanceDestroy() {
    }
}
