// Stand-in for the StartApp SDK: no ad network here, every load fails.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
