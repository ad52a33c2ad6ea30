/*
 * Builds the home screen: a navigation drawer, a collapsing toolbar and a two-column grid of fixed
 * video categories, each a title and an image resource. onCreate starts the two ad SDKs, wires the
 * views, then fills the categories list, which the adapter received at construction, so
 * loadCategories only has to add items and notify. onStart re-sets the drawer's item listener and
 * checks its first entry each time the screen becomes visible. A back press shows an ad, then
 * either the exit confirmation or the rating dialog, depending on a boolean read from the
 * "ratingBar" preferences.
 */
package com.weltemex.qasim.ali.shah.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltemex.qasim.ali.shah.R;
import com.weltemex.qasim.ali.shah.util.BasicMethods;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import video.lectures.app.main.shared.adapters.CategoryAdapter;
import video.lectures.app.main.shared.models.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {


    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    //Categories
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * Backing list shared with categoryAdapter; it is assigned once in onCreate and only appended
     * to, so the adapter sees the additions after notifyDataSetChanged.
     */
    private List<CategoryItem> categories;
    /**
     * Scratch holder reused by loadCategories; after that method runs it refers to the last
     * category added.
     */
    private CategoryItem currentCategory;
    /**
     * Passed to UnityAds.initialize; every callback is empty, so readiness is learned only by
     * polling UnityAds.isReady in onBackPressed.
     */
    private IUnityAdsListener adsListener;

    /**
     * Confirmation that cannot be dismissed by back or an outside touch, so one of its two buttons
     * must be chosen.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
        builder.setTitle("Qasim Ali Shah");
        builder.setMessage("Are you sure you want to exit?");
        builder.setCancelable(false);
        // "No" only closes the dialog and leaves the activity running.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // "Yes" opens the device home screen, then finishes this activity and stops the
                // whole process with System.exit(0).
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                CategoryActivity.this.finish();
                System.exit(0);
            }
        });
        builder.show();
    }
    /**
     * Custom dialog without a title, inflated from rate_us_dialog and not cancelable, so only its
     * two buttons close it.
     */
    private void showRateDialog(){
        final Dialog rateDialog = new Dialog(this);
        View rateView = LayoutInflater.from(this).inflate(R.layout.rate_us_dialog,null);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(rateView);
        rateDialog.setCancelable(false);
        final RatingBar ratingBar = rateView.findViewById(R.id.ratingBar);
        Button laterButton = rateView.findViewById(R.id.button_later);
        Button rateButton= rateView.findViewById(R.id.button_rate);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
                // Calls the superclass back handling directly, skipping this class's override, so
                // the ad and dialog logic does not run again. The "later" button never calls
                // setRated.
                CategoryActivity.super.onBackPressed();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float rating = ratingBar.getRating();
                Log.d("Rating","Rating: "+rating);
                // Ratings of 3.0 or more open BasicMethods.rateApp, while lower ones only show a
                // thank-you toast; for example 2.5 stars takes the else branch. Both branches call
                // setRated(true) and dismiss, and neither finishes the activity.
                if (rating>=3.0){
                    BasicMethods.rateApp(CategoryActivity.this);
                    BasicMethods.setRated(CategoryActivity.this,true);
                    rateDialog.dismiss();
                }
                else {
                    rateDialog.dismiss();
                    BasicMethods.setRated(CategoryActivity.this,true);
                    Toast.makeText(CategoryActivity.this, "Thanks for feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateDialog.show();
    }

    /**
     * menu.getItem(0) requires the drawer menu to hold at least one item.
     */
    private void checkFirstMenuItem() {
        final Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.getItem(0);
        menuItem.setChecked(true);
    }

    /**
     * Favourites opens FavoriteActivity, while rate and share delegate to BasicMethods. Share is
     * the only case that leaves the drawer open. Returning true for every item makes the tapped
     * item display as selected.
     */
    private void setupNavigationListener() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_favorite:
                        startActivity(new Intent(CategoryActivity.this, FavoriteActivity.class));
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_rateUs:
                        BasicMethods.rateApp(CategoryActivity.this);
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_share:
                        BasicMethods.shareApp(CategoryActivity.this);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Appends 18 fixed categories in grid order. These titles are the same strings that
     * ListActivity's switch matches to pick an endpoint, so renaming one here needs the same
     * change there.
     */
    private void loadCategories() {
        //For QuestionList & Answers
        currentCategory = new CategoryItem("Questions & Answers", R.mipmap.qasim1);
        categories.add(currentCategory);
        //For SC 2019
        currentCategory = new CategoryItem("Short Clips 2019", R.mipmap.qasim2);
        categories.add(currentCategory);
        //For SC 2018
        currentCategory = new CategoryItem("Short Clips 2018", R.mipmap.qasim3);
        categories.add(currentCategory);
        //For Hope TV Program
        currentCategory = new CategoryItem("Hope Tv Program", R.mipmap.qasim4);
        categories.add(currentCategory);
        //For RelateTo QasimAliShah
        currentCategory = new CategoryItem("RelateTo Qasim Ali Shah", R.mipmap.qasim5);
        categories.add(currentCategory);
        //For Parents
        currentCategory = new CategoryItem("For Parents", R.mipmap.qasim6);
        categories.add(currentCategory);
        //For Business
        currentCategory = new CategoryItem("For Business", R.mipmap.qasim7);
        categories.add(currentCategory);
        //For Students
        currentCategory = new CategoryItem("For Students", R.mipmap.qasim8);
        categories.add(currentCategory);

        //For All Seminars 2015-2016
        currentCategory = new CategoryItem("All Seminars 2015-2016", R.mipmap.qasim9);
        categories.add(currentCategory);
        //For All Complete Seminars 2018
        currentCategory = new CategoryItem("All Complete Seminars 2018", R.mipmap.qasim10);
        categories.add(currentCategory);
        //For All FM 98.6 Programmes
        currentCategory = new CategoryItem("All FM 98.6 Programmes", R.mipmap.qasim11);
        categories.add(currentCategory);
        // For Teachers
        currentCategory = new CategoryItem("For Teachers", R.mipmap.qasim12);
        categories.add(currentCategory);
        // For Uzbekistan Tour
        currentCategory = new CategoryItem("Uzbekistan Tour", R.mipmap.qasim13);
        categories.add(currentCategory);
        // For Corporate Trainer
        currentCategory = new CategoryItem("For Corporate Trainer", R.mipmap.qasim14);
        categories.add(currentCategory);
        // For  All Complete Seminars 2017
        currentCategory = new CategoryItem("All Complete Seminars 2017", R.mipmap.qasim15);
        categories.add(currentCategory);
        // For  Mentally Strong People
        currentCategory = new CategoryItem("Mentally Strong People", R.mipmap.qasim16);
        categories.add(currentCategory);
        // For  short clips 2016
        currentCategory = new CategoryItem("Short Clips 2016", R.mipmap.qasim17);
        categories.add(currentCategory);
        //For Short Clips 2017
        currentCategory = new CategoryItem("Short Clips 2017", R.mipmap.qasim18);
        categories.add(currentCategory);

        recyclerView.setAdapter(categoryAdapter);
        // The adapter already holds this same list object, so notifying after the adds is enough
        // for it to show them.
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the whole flow on every back press. An open drawer is closed, but the method does not
     * return, so the ad and a dialog still follow.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
        // A Unity ad is shown when one is ready; otherwise a StartApp ad is requested.
        if (UnityAds.isReady()){
            UnityAds.show(this);
        }
        else {
            StartAppAd.showAd(this);
        }
        // A stored "rate" of true goes straight to the exit dialog. False or missing, since the
        // default is false, shows the rating dialog first.
        SharedPreferences preferences = getSharedPreferences("ratingBar",MODE_PRIVATE);
        boolean rate = preferences.getBoolean("rate",false);
        if (rate){
            showExitDialog();
        }
        else {
            showRateDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Both ad SDKs start here, with keys from string resources, before any view setup, so
        // onBackPressed can query them later.
        StartAppSDK.init(this,getString(R.string.startApp),false);
        adsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        };
        UnityAds.initialize(this,getString(R.string.unity),adsListener,false);

        drawerLayout = findViewById(R.id.category_drawer_layout);
        navigationView = findViewById(R.id.category_nav_view);

        // The list is created before the adapter so that both share the one instance that
        // loadCategories fills.
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(this, categories);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("Qasim Ali Shah");
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);


        toolbar = findViewById(R.id.category_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The home button shows a menu icon. Its tap reaches onOptionsItemSelected as
        // android.R.id.home, which opens the drawer.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        // The toggle is built and synced, but the drawer is opened from onOptionsItemSelected
        // rather than through this toggle.
        drawerToggle = new ActionBarDrawerToggle(CategoryActivity.this, drawerLayout, R.string.openDrawer, R.string.closeDrawer);
        drawerToggle.syncState();
        //RecycleView
        recyclerView = findViewById(R.id.poemsRecyclerView);
        // Two columns. loadCategories must come after this setup because it sets the adapter on
        // recyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));//Two Column
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        loadCategories();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here, opening the drawer from the start edge; every
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the activity becomes visible, so the drawer listener is set again and the
     * first item re-checked after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setupNavigationListener();
        //Check First Menu item
        checkFirstMenuItem();

    }
}
