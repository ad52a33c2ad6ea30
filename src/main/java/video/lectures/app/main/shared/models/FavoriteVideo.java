/*
 * Fills the inherited VideoItem fields through its setters, taking arguments in the database's
 * column order, so it can go anywhere a VideoItem can.
 */
package video.lectures.app.main.shared.models;

/**
 * A video the user stored as a favorite; it holds the same five values as a listed video, with
 * the publish time under publishedAt.
 */
public class FavoriteVideo extends VideoItem {

    public FavoriteVideo(String id, String title, String description, String time, String thumbnail) {
        setVideoId(id);
        setTitle(title);
        setDescription(description);
        setPublishedAt(time);
        setThumbnailUrl(thumbnail);
    }
}
