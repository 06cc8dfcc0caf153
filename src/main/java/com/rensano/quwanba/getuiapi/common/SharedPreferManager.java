/*
 * Wraps SharedPreferences with static one-call helpers. Each helper opens the named private
 * preferences file, then either reads one typed value with a fallback default or writes, removes
 * or clears values. No state is kept between calls, and each method looks the file up again from
 * the given context. Every write goes through an Editor and ends with commit, so it is saved
 * synchronously on the calling thread before the method returns, and the boolean result is
 * discarded.
 */
package com.rensano.quwanba.getuiapi.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferManager {
    public static String get(Context context, String preferName, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        // A missing key yields defaultValue, but a key stored with another type throws
        // ClassCastException instead.
        return preferences.getString(key, defaultValue);
    }

    public static Map<String, ?> getAll(Context context, String preferName) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        // Returns every stored key with its value, each typed as it was written.
        return preferences.getAll();
    }

    /**
     * Like the other typed getters, this returns defaultValue only for an absent key; a key of
     * another type throws rather than falling back.
     */
    public static boolean getBoolean(Context context, String preferName, String key,
                                     boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String preferName, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static int getInt(Context context, String preferName, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String preferName, String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static void put(Context context, String preferName, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit blocks until the write is on disk, which keeps the next read consistent but costs
        // time on the main thread.
        editor.commit();
    }

    public static void putInt(Context context, String preferName, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String preferName, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String preferName, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(Context context, String preferName, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Drops every key in the file, so later reads all return their defaults.
     */
    public static void clear(Context context, String preferName) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void clearFieldValue(Context context, String preferName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(preferName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only this one key is dropped, and a key that does not exist is simply ignored.
        editor.remove(key);
        editor.commit();
    }
}
