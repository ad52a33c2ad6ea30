package com.weltemex.qasim.ali.shah.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.varunest.sparkbutton.SparkButton;
import com.weltemex.qasim.ali.shah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.lectures.app.main.shared.database.FavoriteDatabase;
import video.lectures.app.main.shared.models.FavoriteVideo;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** Opens the player as a video row does, with its five extras. */
    static PlayActivity play(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("id", id).putExtra("title", "Title " + id).putExtra("description", "About " + id)
                .putExtra("time", "3 hours ago").putExtra("thumbnail", "http://localhost/" + id + ".jpg");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVideoAndCuesItInThePlayer() {
        PlayActivity activity = play("vid1");
        assertEquals("Title vid1", text(activity, R.id.videoTitle));
        assertEquals("Published On: 3 hours ago", text(activity, R.id.videoPublishTime));
        assertEquals("About vid1", text(activity, R.id.videoDescription));
        assertEquals("Video: vid1", text(activity, R.id.youtube_player));
    }

    @Test
    public void theFavoriteButtonStoresAndRemovesTheVideo() {
        PlayActivity activity = play("vid2");
        SparkButton favorite = activity.findViewById(R.id.fav);
        FavoriteDatabase database = new FavoriteDatabase(activity);
        assertFalse(favorite.isChecked());

        favorite.performClick();
        assertEquals("Title vid2", database.getFavorites().get(0).getTitle());
        favorite.performClick();
        assertTrue(database.getFavorites().isEmpty());

        database.addFavorite(new FavoriteVideo("vid3", "Title vid3", "", "", ""));
        assertTrue(((SparkButton) play("vid3").findViewById(R.id.fav)).isChecked());
    }
}
