/*
 * Reuses VideoAdapter unchanged for FavoriteVideo rows; only the construction differs.
 */
package video.lectures.app.main.shared.adapters;

import android.content.Context;

import video.lectures.app.main.shared.models.FavoriteVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of stored favorites: the same row and tap as the video list.
 */
public class FavoriteAdapter extends VideoAdapter {

    public FavoriteAdapter(Context context, List<FavoriteVideo> favorites) {
        // Copied into a new ArrayList because VideoAdapter takes that type; later changes to
        // favorites are not seen.
        super(new ArrayList<>(favorites), context);
    }
}
