/*
 * Runs the app's start-up once under Robolectric and prints the outcome: the application class,
 * the launched activity, the text its screen shows, and the native module names on the bridge.
 */
package com.rensano.quwanba;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (the phone's part under Robolectric): {@code mvn -q test -Dtest=Start}. Not named
 * like a test, so that a plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so it follows whatever activity the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create through resume; onCreate of the ReactActivity creates the React
        // context read below.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(app.getClass().getSimpleName() + " started " + main.getSimpleName()
                + "; the screen shows: " + screen.getText());
        // getCurrentReactContext() is null unless an activity created it, so this only works after
        // the activity above is set up.
        System.out.println("modules on the bridge: " + ((ReactApplication) app).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModules().keySet());
    }
}
