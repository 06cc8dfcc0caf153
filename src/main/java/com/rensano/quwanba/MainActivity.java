/*
 * Hosts the React Native screen, rendering the JavaScript component registered as QwbApp.
 */
package com.rensano.quwanba;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "QwbApp";
  }

}
