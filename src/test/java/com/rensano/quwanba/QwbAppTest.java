/*
 * Tests the whole app the way Android would drive it: launch the manifest's launcher activity, run
 * started services by hand, and read what native code sent to JS from the context's emittedEvents.
 * start() must run before js or getui are used, since both come from the React context it creates.
 * serverSends starts MyPushService with a payload, and runStartedServices drains that service and
 * every service it starts in turn. answer() turns the modules' callback-style methods into plain
 * return values.
 */
package com.rensano.quwanba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.igexin.sdk.PushService;
import com.rensano.quwanba.alipayapi.AliPayH5Activity;
import com.rensano.quwanba.alipayapi.AliPayH5Module;
import com.rensano.quwanba.getuiapi.reactnative.GetuiModule;
import com.rensano.quwanba.getuiapi.receivers.NotificationClickReceiver;
import com.rensano.quwanba.getuiapi.service.MyPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class QwbAppTest {
    /**
     * The title and description here are what passThroughMessageShowsNotificationThatBroadcastsIt
     * expects on the notification.
     */
    private static final String MESSAGE = "{\"title\":\"Sale\",\"description\":\"Half price today\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Null until start(); JUnit makes a new instance per test, so neither field carries over
     * between tests.
     */
    private ReactContext js;
    private GetuiModule getui;

    /** Starts the launcher activity as Android does; JS runs from then on. */
    private Activity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = build(launch);
        // The ReactActivity's onCreate created this context, so it exists once build returns; the
        // cast needs the manifest's application to be MainApplication.
        js = ((MainApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Modules are keyed by getName(), so this key must match the name GetuiModule reports.
        getui = (GetuiModule) js.getNativeModules().get("GetuiModule");
        return activity;
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // Loads whatever class the intent names, so the test follows the manifest rather than a
        // fixed activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Creates and starts each service that was asked for, as Android would. */
    private void runStartedServices() throws ClassNotFoundException {
        // Services started during a startCommand join the queue and are taken by later rounds, so
        // a chain such as PushService handing on to the GTIntentService subclass runs fully, in
        // start order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // startId 1 matches the stopSelf(startId) in GTIntentService.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
        // Runs work posted to the main thread during the services, so its effects are visible
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The push server sends a pass-through message to this install. */
    private void serverSends(String payload) throws ClassNotFoundException {
        // PushService and GTIntentService both check this extra before the client-id path, so a
        // payload never yields a client id.
        app.startService(new Intent(app, MyPushService.class).putExtra(PushService.EXTRA_PAYLOAD, payload.getBytes()));
        runStartedServices();
    }

    private List<Map<?, ?>> emitted(String eventName) {
        List<Map<?, ?>> params = new ArrayList<>();
        // Each entry is {name, params}, in emit order, so get(0) is the first such event.
        for (Object[] event : js.emittedEvents) {
            if (event[0].equals(eventName)) {
                params.add((Map<?, ?>) event[1]);
            }
        }
        return params;
    }

    private static Object answer(Consumer<Callback> method) {
        Object[] answer = new Object[1];
        // Keeps only the first argument; if the method doesn't call back before returning, the
        // result is null.
        method.accept(args -> answer[0] = args[0]);
        return answer[0];
    }

    @Test
    public void launcherStartsMainActivityWithBothModulesOnTheBridge() throws Exception {
        Activity activity = start();

        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof MainApplication);
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The ReactActivity shows its main component name as plain text, so this checks
        // MainActivity's getMainComponentName.
        assertEquals("QwbApp", screen.getText().toString());
        assertTrue(js.getNativeModules().keySet().containsAll(List.of("GetuiModule", "AliPayH5Module")));
    }

    @Test
    public void initPushDeliversTheClientIdToJs() throws Exception {
        start();
        // Before initPush no client id exists, and the module answers with an empty string rather
        // than null.
        assertEquals("", answer(getui::getClientId));

        getui.initPush();
        // initPush starts PushService, which makes a 32-character id from a dashless UUID and
        // hands it on; the loop runs both services.
        runStartedServices();

        String clientId = (String) answer(getui::getClientId);
        assertFalse(clientId.isEmpty());
        assertEquals(clientId, emitted("pushClientId").get(0).get("clientId"));
    }

    @Test
    public void passThroughMessageShowsNotificationThatBroadcastsIt() throws Exception {
        start();
        serverSends(MESSAGE);

        assertEquals(1, emitted("haveNotify").size());
        // The app is expected to post this notification under id 0.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher_round, notification.getSmallIcon().getResId());
        assertEquals("channel_id_1", notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap is a broadcast to NotificationClickReceiver carrying the raw JSON, not an
        // activity start.
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals(NotificationClickReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals(MESSAGE, tap.getStringExtra("message"));
    }

    @Test
    public void invalidMessageGivesNoEventAndNoNotification() throws Exception {
        start();
        // Text that doesn't parse as JSON must produce neither a haveNotify event nor a
        // notification.
        serverSends("not json");

        assertTrue(emitted("haveNotify").isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void notifySwitchTurnedOffKeepsTheEventButNotTheNotification() throws Exception {
        start();
        // The notify switch starts on.
        assertEquals(true, answer(getui::isOpenNotify));

        getui.setOpenNotify(false);
        serverSends(MESSAGE);
        assertEquals(false, answer(getui::isOpenNotify));
        // With the switch off, JS still gets the event; only the notification is suppressed.
        assertEquals(1, emitted("haveNotify").size());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        getui.setOpenNotify(true);
        serverSends(MESSAGE);
        // One, not two: the message sent while the switch was off posted nothing.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void notificationTapTellsJsAndOpensTheApp() throws Exception {
        start();
        serverSends(MESSAGE);

        // send() queues the broadcast; idling the looper delivers it to the receiver.
        shadowOf(notifications).getNotification(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MESSAGE, emitted("receivePush").get(0).get("message"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver starts the activity from a non-activity context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void tapBeforeJsRunsIsKeptForGetNoticeInfo() throws Exception {
        // No React context exists yet, so the tap can't reach JS and must be cached.
        serverSends(MESSAGE);
        shadowOf(notifications).getNotification(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        start();
        // The new context's event list starts empty, since the tap happened before it existed.
        assertTrue(emitted("receivePush").isEmpty());
        assertEquals(MESSAGE, answer(getui::getNoticeInfo));
    }

    @Test
    public void clearNoticeInfoEmptiesTheCachedNotice() throws Exception {
        start();
        // Sends the click broadcast directly, with no notification behind it.
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class).putExtra("message", MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MESSAGE, answer(getui::getNoticeInfo));

        getui.clearNoticeInfo();
        assertEquals("", answer(getui::getNoticeInfo));
    }

    @Test
    public void aliasIsBoundToThisClientIdAndUnbound() throws Exception {
        start();
        getui.initPush();
        runStartedServices();
        String clientId = (String) answer(getui::getClientId);

        // initPush above is needed: without a stored client id, bindAlias stores nothing and
        // returns false.
        getui.bindAlias("member42");
        // The alias is stored under "alias." plus its name, mapped to this install's client id.
        assertEquals(clientId, app.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE).getString("alias.member42", null));

        getui.unBindAlias("member42");
        assertNull(app.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE).getString("alias.member42", null));
    }

    @Test
    public void payOpensTheH5PageInAWebView() throws Exception {
        start();
        ((AliPayH5Module) js.getNativeModules().get("AliPayH5Module")).pay("https://pay.example.com/order/7");

        // pay starts AliPayH5Activity from a non-activity context, hence the new-task flag.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AliPayH5Activity.class.getName(), started.getComponent().getClassName());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Building the started intent lets onCreate load the "url" extra into its WebView.
        WebView page = (WebView) ((ViewGroup) build(started).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pay.example.com/order/7", shadowOf(page).getLastLoadedUrl());
    }
}
