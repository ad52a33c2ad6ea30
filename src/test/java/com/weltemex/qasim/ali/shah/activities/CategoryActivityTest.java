/*
 * Drives CategoryActivity under Robolectric through its grid, navigation drawer, rating dialog and
 * exit dialog, checking the started intents and the rated flag. launch goes through the package's
 * launcher intent, settle advances drawer animations by drawing frames, and rated reads the
 * preference BasicMethods.setRated writes. The rating tests depend on order: back shows the rating
 * dialog only while the flag is false, and once it is true back shows the exit dialog instead.
 */
package com.weltemex.qasim.ali.shah.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.weltemex.qasim.ali.shah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /** Starts the app as the launcher does: the package's launch intent. */
    private CategoryActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry points anywhere but CategoryActivity.
        assertEquals(CategoryActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, post-create and resume, then makes the window visible.
        return Robolectric.buildActivity(CategoryActivity.class, launcher).setup().get();
    }

    /** Runs the drawer's slide to its end: it moves only as frames are drawn. */
    private void settle(CategoryActivity activity) {
        // Drawing needs a target; 1080×1920 gives the decor view a full-screen bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // 30 steps of 50 ms advance 1.5 s of looper time, with a frame drawn after each.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected URI hard-codes the app's package name.
        assertEquals("market://details?id=com.weltemex.qasim.ali.shah", intent.getDataString());
    }

    private boolean rated() {
        // Same file and key as BasicMethods.setRated; false when nothing is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ratingBar", Context.MODE_PRIVATE).getBoolean("rate", false);
    }

    /**
     * With the flag unset, back leaves the rating dialog as the latest dialog, and its bar is set
     * before any button is pressed.
     */
    private Dialog rateDialogWith(CategoryActivity activity, int stars) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        return dialog;
    }

    @Test
    public void launcherShowsTheCategoryGridAndATapOpensTheList() {
        CategoryActivity activity = launch();
        List<View> tiles = Screens.rows((RecyclerView) activity.findViewById(R.id.poemsRecyclerView));
        List<String> titles = new ArrayList<>();
        for (View tile : tiles) {
            titles.add(((TextView) tile.findViewById(R.id.categoryTitle)).getText().toString());
        }
        // Eighteen tiles in exactly this order; index 12 below is "Uzbekistan Tour".
        assertEquals(Arrays.asList("Questions & Answers", "Short Clips 2019", "Short Clips 2018", "Hope Tv Program",
                "RelateTo Qasim Ali Shah", "For Parents", "For Business", "For Students", "All Seminars 2015-2016",
                "All Complete Seminars 2018", "All FM 98.6 Programmes", "For Teachers", "Uzbekistan Tour",
                "For Corporate Trainer", "All Complete Seminars 2017", "Mentally Strong People", "Short Clips 2016",
                "Short Clips 2017"), titles);

        tiles.get(12).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Uzbekistan Tour", next.getStringExtra("name"));
    }

    @Test
    public void drawerOpensFromTheToolbarAndItsItemsWork() {
        CategoryActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.category_drawer_layout);
        NavigationView nav = activity.findViewById(R.id.category_nav_view);
        assertTrue(nav.getMenu().getItem(0).isChecked());

        // android.R.id.home is the toolbar's navigation button; it opens the drawer once frames
        // run.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Each drawer action both starts its activity and closes the drawer, which settle lets
        // finish.
        nav.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        settle(activity);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // false opens the drawer without animation, so it is open at once for the next action.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_rateUs, 0);
        settle(activity);
        assertStorePage(shadowOf(activity).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the store
        // page link.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.weltemex.qasim.ali.shah",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheDrawerThenAHighRatingOpensTheStoreThenTheExitDialogShows() {
        CategoryActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.category_drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        Dialog rateDialog = rateDialogWith(activity, 4);
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Setting stars alone stores nothing.
        assertFalse(rated());

        // 4 stars is high enough to go to the store page.
        rateDialog.findViewById(R.id.button_rate).performClick();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
        assertTrue(rated());
        assertFalse(rateDialog.isShowing());

        // With the flag now true, back shows the exit AlertDialog instead of the rating dialog.
        activity.onBackPressed();
        AlertDialog exitDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exitDialog.isShowing());
        exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The AlertDialog button posts its dismiss to the main looper, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exitDialog.isShowing());
        // The negative button only closes the dialog; the activity stays.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLowRatingThanksWithoutTheStoreAndLaterLeaves() {
        CategoryActivity activity = launch();
        rateDialogWith(activity, 2).findViewById(R.id.button_rate).performClick();
        assertEquals("Thanks for feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(rated());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // commit() clears synchronously, so the next back shows the rating dialog again rather
        // than the exit dialog.
        activity.getSharedPreferences("ratingBar", Context.MODE_PRIVATE).edit().clear().commit();
        // Later finishes the activity without setting the flag, even with 5 stars.
        rateDialogWith(activity, 5).findViewById(R.id.button_later).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(rated());
    }
}
