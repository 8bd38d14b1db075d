package com.zalvovio.callernamelocation;

import android.app.Application;

/**
 * Holds a lock flag and an unlock code. The app starts with locked set to false.
 */
public class LockApplication extends Application
{
    public boolean locked = false;
    public int unlockCode = 1989;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }



}
