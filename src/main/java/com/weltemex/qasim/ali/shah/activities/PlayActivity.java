/*
 * Plays one video and lets the user mark it as a favourite. onCreate reads the id, title,
 * description, time and thumbnail from intent extras and starts the player; this class is its own
 * init listener and cues videoId once the player is ready. onStart re-sets the spark button's
 * listener and syncs its checked state with FavoriteDatabase, and each toggle inserts or deletes
 * the row for videoId. A recoverable init error shows the library's dialog with request code 1,
 * and onActivityResult retries initialisation on that code.
 */
package com.weltemex.qasim.ali.shah.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weltemex.qasim.ali.shah.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import video.lectures.app.main.shared.database.FavoriteDatabase;
import video.lectures.app.main.shared.models.FavoriteVideo;

import java.util.List;

public class PlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
    private SparkButton favButton;
    private TextView titleView;
    private TextView publishTimeView;
    private TextView descriptionView;
    private ImageView thumbnailView;
    private YouTubePlayerView playerView;
    private String videoTitle;
    private String publishTime;
    private String videoDescription;
    private String thumbnailUrl;
    private String videoId;
    /**
     * Built once in onCreate from the extras and inserted as-is when the button turns on.
     */
    private FavoriteVideo favoriteVideo;

    /**
     * Uses a fresh database helper and checks whether the id is in the list; a videoId that is not
     * found, including null, leaves the button unchecked.
     */
    private void updateFavoriteState() {
        FavoriteDatabase database = new FavoriteDatabase(this);
        List<String> favoriteIds = database.getFavoriteIds();
        if (favoriteIds.contains(videoId))
            favButton.setChecked(true);
        else
            favButton.setChecked(false);

    }

    private void setupFavoriteListener(){
        favButton.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                // buttonState is the state after the tap: true inserts the snapshot from onCreate,
                // and false deletes by videoId. A false result from addFavorite is only logged.
                if (buttonState) {
                    FavoriteDatabase database = new FavoriteDatabase(PlayActivity.this);
                    if (database.addFavorite(favoriteVideo))
                        Log.d("insert", "inserted");
                     else
                        Log.d("insert", "Fail");

                } else {
                    FavoriteDatabase database = new FavoriteDatabase(PlayActivity.this);
                    database.removeFavorite(videoId);
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the request code given to getErrorDialog, so a retry happens only after
        // that dialog returns.
        if (requestCode == 1) {
            getPlayerProvider().initialize(youtubeApiKey, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);


        favButton = findViewById(R.id.fav);
        titleView = findViewById(R.id.videoTitle);
        publishTimeView = findViewById(R.id.videoPublishTime);
        descriptionView = findViewById(R.id.videoDescription);
        thumbnailView = findViewById(R.id.videoImage);
        playerView = findViewById(R.id.youtube_player);
        // onInitializationSuccess reads videoId, which is set further down in this method from the
        // extras.
        playerView.initialize(youtubeApiKey,this);

        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("id");
            videoTitle = intent.getStringExtra("title");
            videoDescription = intent.getStringExtra("description");
            publishTime = intent.getStringExtra("time");
            thumbnailUrl = intent.getStringExtra("thumbnail");
            titleView.setText(videoTitle);
            publishTimeView.setText("Published On: " + publishTime);
            descriptionView.setText(videoDescription);
            Glide.with(PlayActivity.this)
                    .load(thumbnailUrl)
                    .into(thumbnailView);

            favoriteVideo = new FavoriteVideo(videoId, videoTitle, videoDescription, publishTime, thumbnailUrl);
        }
    }

    /**
     * The listener and the checked state are set on every start, so a change made on another
     * screen shows when this one is visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setupFavoriteListener();
        updateFavoriteState();
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so the video is cued only on a fresh init;
        // cueVideo loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    /**
     * The player view is the provider that onActivityResult reuses for the retry.
     */
    protected YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // Recoverable errors get the library's resolution dialog; any other error shows its
        // toString in a long toast.
        if (error.isUserRecoverableError()) {
            error.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format("Error: %s", error.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }


}
