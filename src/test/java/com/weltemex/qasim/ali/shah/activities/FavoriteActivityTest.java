/*
 * Seeds the favorites table directly through FavoriteDatabase, then checks what FavoriteActivity
 * lists, that it rereads the table on resume, and that a row tap opens the player; a second test
 * covers duplicate ids.
 */
package com.weltemex.qasim.ali.shah.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltemex.qasim.ali.shah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import video.lectures.app.main.shared.database.FavoriteDatabase;
import video.lectures.app.main.shared.models.FavoriteVideo;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Uses the same database file name as the activity, so rows written here are the ones it
     * lists.
     */
    private final FavoriteDatabase database = new FavoriteDatabase(RuntimeEnvironment.getApplication());

    private static List<View> rows(ActivityController<FavoriteActivity> controller) {
        return Screens.rows((RecyclerView) controller.get().findViewById(R.id.favourite_recycleView));
    }

    @Test
    public void listsTheFavoritesEachTimeItShowsAndATapOpensThePlayer() {
        database.addFavorite(new FavoriteVideo("a1", "First", "About a1", "1 day ago", "http://localhost/a1.jpg"));
        database.addFavorite(new FavoriteVideo("b2", "Second", "About b2", "2 days ago", "http://localhost/b2.jpg"));
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        assertEquals(2, rows(controller).size());

        // The row goes while the activity is alive; only the pause and resume make the list show
        // it gone.
        database.removeFavorite("a1");
        controller.pause().resume();
        List<View> rows = rows(controller);
        assertEquals(1, rows.size());
        assertEquals("Second", ((TextView) rows.get(0).findViewById(R.id.itemTitle)).getText().toString());

        rows.get(0).performClick();
        // The extras come from the stored row: id, title, description, time and thumbnail, in that
        // order.
        Screens.assertOpensPlayer(shadowOf(controller.get()).getNextStartedActivity(),
                "b2", "Second", "About b2", "2 days ago", "http://localhost/b2.jpg");
    }

    @Test
    public void aVideoIsStoredOnce() {
        // Relies on each test starting with an empty table, as Robolectric gives every test fresh
        // app storage.
        assertTrue(database.addFavorite(new FavoriteVideo("a1", "First", "", "", "")));
        // A repeat id returns false and the first title stays.
        assertFalse(database.addFavorite(new FavoriteVideo("a1", "Again", "", "", "")));
        assertEquals(1, database.getFavorites().size());
        assertEquals("First", database.getFavorites().get(0).getTitle());
    }
}
