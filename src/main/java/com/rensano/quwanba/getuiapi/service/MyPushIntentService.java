/*
 * Receives callbacks from the Getui SDK. A new client id is cached in LocalCache and posted to
 * EventBus as a PushClientIdEvent. A pass-through payload is parsed as JSON, and each parsed
 * payload posts a PushHaveNotifyEvent. If the local notify flag is on, a high-priority
 * notification is also shown, and tapping it sends the raw payload to NotificationClickReceiver.
 * The remaining callbacks are left empty.
 */
package com.rensano.quwanba.getuiapi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.rensano.quwanba.R;
import com.rensano.quwanba.getuiapi.common.LocalCache;
import com.rensano.quwanba.getuiapi.eventbus.PushClientIdEvent;
import com.rensano.quwanba.getuiapi.eventbus.PushHaveNotifyEvent;
import com.rensano.quwanba.getuiapi.receivers.NotificationClickReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);

        LocalCache.setClientId(clientid);
        PushClientIdEvent event = new PushClientIdEvent();
        event.setClientId(clientid);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();

        if (payload != null) {
            // Bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", "透传消息:" + data);

            //推送
            try {
                // A payload that is not a JSON object throws here, so nothing is posted or shown;
                // a missing title or description becomes an empty string through optString.
                JSONObject jsonNotice = new JSONObject(data);
                String title  = jsonNotice.optString("title");
                String description  = jsonNotice.optString("description");
                boolean isNotify = LocalCache.haveNotify();

                // Posted whether or not a notification is shown, so JavaScript learns of each
                // message even when the user has turned notifications off.
                EventBus.getDefault().post(new PushHaveNotifyEvent());
                if(isNotify){
                    //显示通知
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    String channelId = "channel_id_1";
                    String channelName = "channel_name_1";
                    // Channels exist only from Android O on; creating the same id again for each
                    // message still leaves a single channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channelId);
                    builder.setContentText(description);
                    builder.setContentTitle(title);
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));   //设置大图标（通知栏拉下来看到的图片）
                    builder.setSmallIcon(R.mipmap.ic_launcher_round);             //设置小图标（状态栏的图标）
                    builder.setTicker("您有一条新消息");                    //通知在状态栏显示的内容
                    builder.setAutoCancel(true);                            //用户点击后自动消失
                    builder.setWhen(System.currentTimeMillis());            //系统收到通知的时间
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    //绑定通知点击事件
                    Intent openIntent = new Intent(context, NotificationClickReceiver.class);
                    openIntent.putExtra("message", data);
                    // The request code is the current time in seconds, so 12345678 ms gives 12345.
                    // Messages in different seconds get separate PendingIntents with their own
                    // payloads, while two in the same second share one and FLAG_UPDATE_CURRENT
                    // replaces the earlier payload.
                    PendingIntent openPendingIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis()/ 1000), openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(openPendingIntent);

                    Notification notification = builder.getNotification();
                    // These defaults add sound and vibration on devices before Android O; from O
                    // on, the channel settings decide instead.
                    notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                    // The fixed id 0 makes each new notification replace the previous one, so only
                    // the latest message stays in the tray.
                    notificationManager.notify(0, notification);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }



}
