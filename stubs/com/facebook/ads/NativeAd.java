// Stand-in for the Facebook Audience Network SDK: no ad network here, every load fails.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void i() {
        listener.onError(this, new AdError());
    }

    public String p() {
        return null;
    }

    public String q() {
        return null;
    }

    public String r() {
        return null;
    }

    public String s() {
        return null;
    }

    public String t() {
        return null;
    }

    public boolean m() {
        return false;
    }

    public void a(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    public void x() {
    }

    public void j() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
