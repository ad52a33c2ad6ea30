/*
 * Runs ListActivity against a local HTTP server started over stubs/data, reached by pointing
 * youtube.api.base at it before ApiEndpoints loads. open starts the list the way a category tile
 * does and polls until the progress view hides; the tests then check rows, taps, empty and failed
 * downloads, connectivity messages and parseVideos directly. Because BasicMethods.isConnected is
 * static, the connectivity test's change is undone after every test.
 */
package com.weltemex.qasim.ali.shah.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.weltemex.qasim.ali.shah.R;
import com.weltemex.qasim.ali.shah.util.BasicMethods;

import dataapi.PlaylistItemsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import video.lectures.app.main.shared.models.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    /**
     * One server for the whole class, so its port goes into the system property just once.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startDataApiStandIn() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress().
        server = PlaylistItemsServer.start(0, Paths.get("stubs/data"));
        // Read once, when ApiEndpoints is first loaded: no other test class loads it.
        System.setProperty("youtube.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/");
    }

    @AfterClass
    public static void stopDataApiStandIn() {
        server.stop(0);
    }

    @After
    public void forgetConnectivity() {
        // connectivityBroadcastsDriveTheStatusBar leaves this false; resetting it keeps later
        // tests online.
        BasicMethods.isConnected = true;
    }

    /** Opens the list as a category tile does, and waits for the download to end. */
    private ListActivity open(String category) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("name", category);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.listProgress);
        // At most 200 rounds of 25 ms, about 5 s of real time, idling the main looper each round
        // so work posted back from the download runs; it returns even if the progress view is
        // still showing.
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected relative time when the assertion runs, at minute resolution, so the
     * checks do not go stale as days pass.
     */
    private static String ago(String publishedAt) {
        return DateUtils.getRelativeTimeSpanString(Instant.parse(publishedAt).toEpochMilli(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    @Test
    public void listsThePlaylistItemsAndATapOpensThePlayer() throws Exception {
        ListActivity activity = open("Questions & Answers");
        List<View> rows = Screens.rows((RecyclerView) activity.findViewById(R.id.videos_recycleView));
        // The server's Questions & Answers playlist yields exactly two rows, part 1 first.
        assertEquals(2, rows.size());
        assertEquals("Questions & Answers, part 1", text(rows.get(0), R.id.itemTitle));
        assertEquals(ago("2019-05-01T10:00:00Z"), text(rows.get(0), R.id.itemTime));
        assertEquals("Questions & Answers, part 2", text(rows.get(1), R.id.itemTitle));

        rows.get(1).performClick();
        // The tapped row's id, values and formatted time become PlayActivity's extras.
        Screens.assertOpensPlayer(shadowOf(activity).getNextStartedActivity(), "qaVideo0002",
                "Questions & Answers, part 2", "More answers.", ago("2019-06-15T08:30:00Z"),
                "http://localhost/thumbnails/qaVideo0002.jpg");
    }

    @Test
    public void aPlaylistTheServerDoesNotKnowLeavesTheListEmpty() throws Exception {
        ListActivity activity = open("For Parents");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.listProgress).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.videos_recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadFailingWithoutAMessageIsStillLogged() throws Exception {
        // HttpClient refuses a redirect back to the same address with an exception that has no
        // message, and Android's Log throws on a null message.
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            // The Location header repeats the request URI, so following the redirect loops back to
            // the same address; -1 means the 302 has no body.
            exchange.getResponseHeaders().add("Location", exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        try {
            open("For Students");
        } finally {
            // removeContext runs even on failure, so later tests no longer hit the redirect.
            server.removeContext("/youtube/v3/playlistItems");
        }
        // The failure was logged under DownloadData with the literal message "null" rather than
        // throwing.
        assertEquals("null", ShadowLog.getLogsForTag("DownloadData").get(0).msg);
    }

    @Test
    public void connectivityBroadcastsDriveTheStatusBar() throws Exception {
        ListActivity activity = open("Short Clips 2019");
        TextView status = activity.findViewById(R.id.listNetworkStatus);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Kept so the original network can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A null active network plus CONNECTIVITY_ACTION reads as offline; idling delivers the
        // broadcast on the main looper.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No connection", status.getText().toString());
        // The loss outlives the first activity, so a list opened now starts with "Offline".
        TextView nextStatus = open("Short Clips 2019").findViewById(R.id.listNetworkStatus);
        assertEquals("Offline", nextStatus.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Back online", status.getText().toString());
        // Five more seconds of looper time let the "Back online" bar hide itself with GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void parseVideosKeepsWhatItReadsBeforeABrokenEntry() throws Exception {
        // parseVideos runs on a bare instance with no lifecycle, so it needs no created activity.
        ListActivity activity = new ListActivity();
        // A response with no "items" array gives an empty list, not an exception.
        assertTrue(activity.parseVideos(new JSONObject("{}")).isEmpty());

        // org.json accepts the single-quoted strings. This entry has a snippet but no resourceId,
        // and still parses, with an empty video id.
        String noResourceId = "{'kind': 'youtube#playlistItem', 'snippet': {'title': 'First', 'description': '',"
                + " 'publishedAt': '2019-05-01T10:00:00.000Z', 'thumbnails': {'medium': {'url': 'u'}}}}";
        String noThumbnail = "{'kind': 'youtube#playlistItem', 'snippet': {'title': 'Broken', 'description': '',"
                + " 'publishedAt': '2019-05-01T10:00:00.000Z'}}";
        // The middle entry lacks thumbnails: parsing stops there, keeping only the first entry and
        // dropping the valid one after it.
        List<VideoItem> videos = activity.parseVideos(
                new JSONObject("{'items': [" + noResourceId + ", " + noThumbnail + ", " + noResourceId + "]}"));
        assertEquals(1, videos.size());
        assertEquals("First", videos.get(0).getTitle());
        assertEquals("", videos.get(0).getVideoId());
    }
}
