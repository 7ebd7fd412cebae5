/*
 * Starts the Parse SDK when the app process starts, then saves the current installation record in
 * the background.
 */
package com.telvazo.retailshow;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class FeiraApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();


        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

        ParseInstallation.getCurrentInstallation().saveInBackground();
    }



}
