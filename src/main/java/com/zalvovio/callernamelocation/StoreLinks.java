/*
 * Builds store and share intents from the running package name and starts them on the given
 * context. Each method makes a single startActivity call and returns nothing.
 */
package com.zalvovio.callernamelocation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate, share and more-apps actions.
 */
public class StoreLinks {
    private static final String STORE_PAGE = "market://details?id=";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String MAKER_PAGE = "market://search?q=pub:Zalvovio";

    public static void rateUs(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName())));
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The shared text is the https details link followed by the package name, so it ends with
        // "id=" and the package id.
        share.putExtra(Intent.EXTRA_TEXT, STORE_LINK + context.getPackageName());
        // The chooser wraps the send intent, so the system shows its app picker titled "Share
        // via".
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void moreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MAKER_PAGE)));
    }
}
