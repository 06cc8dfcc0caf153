/*
 * Stores push-related values in one SharedPreferences file through SharedPreferManager: the last
 * notification payload, the push client id, and whether notifications should be shown.
 * MainApplication.appContext must be set before any method runs. When nothing is stored, each
 * getter returns a default: an empty string for the texts and true for the notify flag.
 */
package com.rensano.quwanba.getuiapi.common;

import com.rensano.quwanba.MainApplication;

public class LocalCache {

    private static final String FILENAME_NOTICE_INFO = "noticeInfo";
    /**
     * 通知详情信息json字符串
     */
    private static final String KEY_NOTICE_INFO_JSON = "noticeInfoJson";
    /**
     * 用于保存个推的clientId的唯一键
     */
    private static final String KEY_PUSH_CLIENTID = "pushClientId";
    /**
     * 是否显示通知
     */
    private static final String KEY_PUSH_HAVE_NOTIFY = "haveNotify";



    public static void setNoticeInfoJson(String noticeInfoJson){
        SharedPreferManager.put(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_NOTICE_INFO_JSON, noticeInfoJson);
    }

    public static String getNoticeInfoJson(){
        return SharedPreferManager.get(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_NOTICE_INFO_JSON,"");
    }

    public static void setClientId(String clientId){
        SharedPreferManager.put(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_PUSH_CLIENTID, clientId);
    }

    public static String getClientId(){
        return SharedPreferManager.get(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_PUSH_CLIENTID, "");
    }

    public static void setHaveNotify(boolean haveNotify) {
        SharedPreferManager.putBoolean(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_PUSH_HAVE_NOTIFY, haveNotify);
    }
    public static boolean haveNotify() {
        // Defaulting to true means notifications are shown until JavaScript calls
        // setOpenNotify(false).
        return SharedPreferManager.getBoolean(MainApplication.appContext, FILENAME_NOTICE_INFO, KEY_PUSH_HAVE_NOTIFY, true);
    }
}
