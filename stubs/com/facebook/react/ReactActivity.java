// Stand-in for React Native's ReactActivity: JS can't run here, so it starts the application's
// React instance and shows a plain view naming the main component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager()
                .createReactContextInBackground();
        TextView view = new TextView(this);
        view.setText(getMainComponentName());
        setContentView(view);
    }
}
