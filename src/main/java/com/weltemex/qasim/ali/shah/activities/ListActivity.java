/*
 * Shows one category's videos. The category title arrives as the "name" extra; FetchVideosTask
 * maps it to an endpoint and downloads the body on a background thread, and onPostExecute parses
 * the YouTube playlist items into VideoItems and installs a new adapter. A connectivity receiver,
 * registered in onStart and unregistered in onStop, updates the shared BasicMethods.isConnected
 * flag, shows a coloured status bar, and starts a new fetch whenever a network is present. The
 * videos field links showVideos, the task's spinner check and the parse result.
 */
package com.weltemex.qasim.ali.shah.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltemex.qasim.ali.shah.R;
import com.weltemex.qasim.ali.shah.util.BasicMethods;
import com.weltemex.qasim.ali.shah.util.ApiEndpoints;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import video.lectures.app.main.shared.adapters.VideoAdapter;
import video.lectures.app.main.shared.models.VideoItem;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends AppCompatActivity {
    /**
     * Starts empty so that the first showVideos has a list and onPreExecute shows the spinner;
     * each successful parse replaces it.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private String categoryName;
    private TextView networkStatus;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        networkStatus = findViewById(R.id.listNetworkStatus);
        progressBar =  findViewById(R.id.listProgress);
        toolbar = findViewById(R.id.list_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        //RecyclerView
        recyclerView = findViewById(R.id.videos_recycleView);
        // An empty adapter is attached before the download so the list has an adapter while it
        // waits.
        showVideos(videos);
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("name");
        // The task runs off the main thread and its result is applied later, after onCreate has
        // returned.
        new FetchVideosTask().execute();
        Log.d("name", categoryName);
        // isConnected is a static flag that networkReceiver writes, so at this point it holds
        // whatever value was last stored, possibly by an earlier instance.
        if (!BasicMethods.isConnected) {
            networkStatus.setText("Offline");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is active only while the screen
        // is visible.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state and
        // onReceive runs soon after onStart; when online, that starts another fetch.
        registerReceiver(networkReceiver, intentFilter);

    }

    /**
     * Parameters are unused. The result is the raw response body, or null on IOException, which
     * onPostExecute ignores.
     */
    private class FetchVideosTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String requestUrl = "";
            // Exact, case-sensitive match on the title from the intent. Each case pairs one title
            // with an ApiEndpoints constant, and an unmatched title takes the default branch,
            // which only logs.
            switch (categoryName) {
                case "Questions & Answers": {
                    requestUrl = ApiEndpoints.QUESTIONS_ANSWERS_URL;
                    break;
                }
                case "Short Clips 2019": {
                    requestUrl = ApiEndpoints.SHORT_CLIPS_2019_URL;
                    break;
                }
                case "Short Clips 2018": {
                    requestUrl = ApiEndpoints.SHORT_CLIPS_2018_URL;
                    break;
                }
                case "Hope Tv Program": {
                    requestUrl = ApiEndpoints.HOPE_TV_URL;
                    break;
                }
                case "RelateTo Qasim Ali Shah": {
                    requestUrl = ApiEndpoints.RELATE_TO_URL;
                    break;
                }
                case "For Parents": {
                    requestUrl = ApiEndpoints.PARENTS_URL;
                    break;
                }
                case "For Business": {
                    requestUrl = ApiEndpoints.BUSINESS_URL;
                    break;
                }
                case "For Students": {
                    requestUrl = ApiEndpoints.STUDENTS_URL;
                    break;
                }
                case "All Seminars 2015-2016": {
                    requestUrl = ApiEndpoints.SEMINARS_2015_2016_URL;
                    break;
                }
                case "All Complete Seminars 2018": {
                    requestUrl = ApiEndpoints.SEMINARS_2018_URL;
                    break;
                }
                // For FM98.6
                case "All FM 98.6 Programmes": {
                    requestUrl = ApiEndpoints.FM_PROGRAMMES_URL;
                    break;
                }
                // for Teacher
                case "For Teachers": {
                    requestUrl = ApiEndpoints.TEACHERS_URL;
                    break;
                }
                // for  Uzbekistan Tour
                case "Uzbekistan Tour": {
                    requestUrl = ApiEndpoints.UZBEKISTAN_TOUR_URL;
                    break;
                }
                // for  Corporate Trainers
                case "For Corporate Trainer": {
                    requestUrl = ApiEndpoints.CORPORATE_TRAINER_URL;
                    break;
                }
                // for All Complete Seminars 2017
                case "All Complete Seminars 2017": {
                    requestUrl = ApiEndpoints.SEMINARS_2017_URL;
                    break;
                }
                // for Mentally Strong People
                case "Mentally Strong People": {
                    requestUrl = ApiEndpoints.MENTALLY_STRONG_URL;
                    break;
                }
                // for Short Clips 2016
                case "Short Clips 2016": {
                    requestUrl = ApiEndpoints.SHORT_CLIPS_2016_URL;
                    break;
                }
                // for Short Clips 2017
                case "Short Clips 2017": {
                    requestUrl = ApiEndpoints.SHORT_CLIPS_2017_URL;
                    break;
                }
                default: {
                    Log.d("end", "case");
                }
                break;
            }
            // A new client is made per request. Both execute and reading the entity can throw
            // IOException, which returns null.
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(requestUrl);
            try {
                return EntityUtils.toString(httpClient.execute(request).getEntity());
            } catch (IOException e) {
                Log.d("DownloadData", String.valueOf(e.getMessage()));
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner shows only while nothing is listed, so a refetch after reconnecting
            // updates the list without it.
            if (videos.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null body leaves the spinner and the list as they were. A JSONException arises
            // after the spinner is hidden and keeps the previous list.
            if (s != null) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("response", jsonObject.toString());
                    // The field is replaced and a new adapter is built rather than the old one
                    // being notified.
                    videos = parseVideos(jsonObject);
                    showVideos(videos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a playlistItems response. Only elements whose kind is "youtube#playlistItem" become
     * VideoItems, in response order, and a missing "items" gives an empty list. The catch sits
     * outside the loop, so a JSONException stops parsing but keeps the items already added: with
     * three items where the second lacks a title, one item is returned.
     */
    public ArrayList<VideoItem> parseVideos(JSONObject jsonObject) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        if (jsonObject.has("items")) {
            try {
                JSONArray items = jsonObject.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject object = items.getJSONObject(i);
                    if (object.has("kind") && object.getString("kind").equals("youtube#playlistItem")) {
                        VideoItem videoItem = new VideoItem();
                        JSONObject snippet = object.getJSONObject("snippet");
                        String videoId = "";
                        // A snippet without resourceId keeps an empty videoId. Title, description,
                        // publishedAt and thumbnails.medium.url are required and throw if absent.
                        if (snippet.has("resourceId")) {
                            JSONObject resourceId = snippet.getJSONObject("resourceId");
                            videoId = resourceId.getString("videoId");
                        }
                        String title = snippet.getString("title");
                        String description = snippet.getString("description");
                        String publishedAt = snippet.getString("publishedAt");
                        JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                        JSONObject medium = thumbnails.getJSONObject("medium");
                        String imageUrl = medium.getString("url");
                        videoItem.setTitle(title);
                        videoItem.setDescription(description);
                        // Stored as relative text, or as null when the timestamp fails to parse.
                        videoItem.setPublishedAt(formatRelativeTime(publishedAt));
                        videoItem.setThumbnailUrl(imageUrl);
                        videoItem.setVideoId(videoId);
                        videos.add(videoItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return videos;
    }

    /**
     * Sets a new layout manager and adapter on every call. The adapter gets the list passed in, so
     * replacing the field later needs another call.
     */
    private void showVideos(ArrayList<VideoItem> videos) {
        recyclerView.setLayoutManager(new LinearLayoutManager(ListActivity.this));
        videoAdapter = new VideoAdapter(videos, this);
        recyclerView.setAdapter(videoAdapter);
    }

    /**
     * Parses the timestamp in GMT with milliseconds and a literal Z, then asks DateUtils for a
     * span relative to now with minute resolution; a time 90 minutes ago gives "1 hour ago". A
     * value without the fractional seconds fails to parse, and any exception returns null.
     */
    private String formatRelativeTime(String publishedAt) {
        String timeAgo = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = simpleDateFormat.parse(publishedAt);
            long time = date.getTime();
            long now = System.currentTimeMillis();
            timeAgo = (String) DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS);
            Log.d("timeAgo", timeAgo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * Treats any non-null active network as online. In that case it sets the shared flag, shows a
     * green "Back online" text, refetches and hides the bar after 5000 ms; with no network it
     * shows a red "No connection" bar that stays until a network appears.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            BasicMethods.isConnected = activeNetwork != null;
            // The online branch does not set the bar visible, so the text only shows if the bar is
            // still visible from earlier.
            if (activeNetwork != null) {
                networkStatus.setBackgroundColor(Color.GREEN);
                networkStatus.setText("Back online");
                new FetchVideosTask().execute();
                // Registered without a handler, onReceive runs on the main thread, so this Handler
                // posts the hide back to the main looper.
                Handler handler = new Handler();
                Runnable hideStatusTask = new Runnable() {
                    @Override
                    public void run() {
                        networkStatus.setVisibility(View.GONE);
                    }
                };
                handler.postDelayed(hideStatusTask, 5000);
            } else {
                networkStatus.setVisibility(View.VISIBLE);
                networkStatus.setText("No connection");
                networkStatus.setBackgroundColor(Color.RED);
            }
        }
    };


}
