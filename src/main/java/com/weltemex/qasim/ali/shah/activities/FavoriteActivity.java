/*
 * Shows the videos stored in FavoriteDatabase as a vertical list. onCreate creates the database
 * helper and the layout manager once. onResume rereads the favourites and builds a new adapter
 * each time, so additions or removals made in PlayActivity appear on return.
 */
package com.weltemex.qasim.ali.shah.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltemex.qasim.ali.shah.R;

import video.lectures.app.main.shared.adapters.FavoriteAdapter;
import video.lectures.app.main.shared.database.FavoriteDatabase;
import video.lectures.app.main.shared.models.FavoriteVideo;

import java.util.List;

public class FavoriteActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private FavoriteDatabase database;
    private List<FavoriteVideo> favorites;
    private RecyclerView recyclerView;
    private FavoriteAdapter favoriteAdapter;

    /**
     * Replaces both the list and the adapter on every call rather than updating the old adapter,
     * so the view reflects the database as it is at resume time.
     */
    private void loadFavorites() {
        favorites = database.getFavorites();
        favoriteAdapter = new FavoriteAdapter(this, favorites);
        recyclerView.setAdapter(favoriteAdapter);
        favoriteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        toolbar = findViewById(R.id.fav_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        database = new FavoriteDatabase(this);
        recyclerView = findViewById(R.id.favourite_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(FavoriteActivity.this));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFavorites();
    }
}
