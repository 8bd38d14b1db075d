/*
 * Reads the default display's size in pixels through the WindowManager service into a new Point,
 * with the width in x and the height in y.
 */
package com.zalvovio.callernamelocation;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measurements for sizing dialogs.
 */
public class DisplayUtils {

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
