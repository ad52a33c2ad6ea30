/*
 * Stand-in for the Unity Ads SDK, which no registry here serves. There is no ad network here: no
 * ad is ever ready, and the calls only log.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        Log.d("UnityAds", "initialize " + gameId);
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
        Log.d("UnityAds", "show");
    }
}
