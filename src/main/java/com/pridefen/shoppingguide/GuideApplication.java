/*
 * Stores itself in a static field at onCreate so utilities without a Context can reach the app;
 * null before then.
 */
package com.pridefen.shoppingguide;

import android.app.Application;
import android.content.Context;

public class GuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
