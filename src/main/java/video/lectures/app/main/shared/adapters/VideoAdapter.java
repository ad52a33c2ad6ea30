/*
 * Binds a list of VideoItem, or any subtype such as FavoriteVideo, to item_video rows and turns a
 * tap into a PlayActivity launch carrying all five of the item's values. The list is held by
 * reference, and every value is read through the getters at bind or click time.
 */
package video.lectures.app.main.shared.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltemex.qasim.ali.shah.R;
import com.weltemex.qasim.ali.shah.activities.PlayActivity;

import video.lectures.app.main.shared.models.VideoItem;

import java.util.ArrayList;

/**
 * Rows of videos: thumbnail, title and time. A tap opens PlayActivity with the extras it reads.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * The wildcard lets an ArrayList<FavoriteVideo> be passed as is; the adapter only reads from
     * it.
     */
    private final ArrayList<? extends VideoItem> videos;
    private final Context context;

    public VideoAdapter(ArrayList<? extends VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoItem video = videos.get(position);
        holder.title.setText(video.getTitle());
        // The time view shows publishedAt exactly as stored; no formatting happens here.
        holder.time.setText(video.getPublishedAt());
        // Glide ties the load to the view, so rebinding a recycled row replaces the earlier
        // request for that ImageView.
        Glide.with(context).load(video.getThumbnailUrl()).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys are what PlayActivity reads, so renaming one here means
                // renaming it there too.
                Intent intent = new Intent(context, PlayActivity.class);
                intent.putExtra("id", video.getVideoId());
                intent.putExtra("title", video.getTitle());
                intent.putExtra("description", video.getDescription());
                intent.putExtra("time", video.getPublishedAt());
                intent.putExtra("thumbnail", video.getThumbnailUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.itemThumbnail);
            title = itemView.findViewById(R.id.itemTitle);
            time = itemView.findViewById(R.id.itemTime);
        }
    }
}
