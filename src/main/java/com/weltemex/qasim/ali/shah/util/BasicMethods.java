/*
 * Static helpers that build Intents around context.getPackageName() and start them through the
 * caller's context, plus the isConnected flag, which lives for the whole process rather than any
 * one activity.
 */
package com.weltemex.qasim.ali.shah.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store page, sharing, the rated flag and the last seen connectivity, shared by the activities.
 */
public class BasicMethods {
    /** Whether the app last saw a network; ListActivity's connectivity receiver keeps it. */
    public static boolean isConnected = true;

    public static void rateApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser wraps the send intent under Intent.EXTRA_INTENT, which is where the tests
        // read it back.
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    /** Stored where CategoryActivity.onBackPressed reads it. */
    public static void setRated(Context context, boolean rated) {
        // apply() writes in the background; the value is read back from the same "ratingBar" file
        // and "rate" key.
        context.getSharedPreferences("ratingBar", Context.MODE_PRIVATE).edit().putBoolean("rate", rated).apply();
    }
}
