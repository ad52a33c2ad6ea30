/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which no registry here serves. There is no ad
 * network here: showing an ad only logs.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.d("StartAppAd", "showAd");
    }
}
