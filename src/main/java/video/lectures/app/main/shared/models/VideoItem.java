/*
 * Mutable holder of five strings, each null until its setter runs; the adapters and the database
 * read and write it only through these accessors.
 */
package video.lectures.app.main.shared.models;

/**
 * One video of a playlist, as ListActivity.parseVideos fills it.
 */
public class VideoItem {
    /**
     * The id is both PlayActivity's "id" extra and the UNIQUE key of the favorites table;
     * ListActivity.parseVideos may leave it as an empty string.
     */
    private String videoId;
    private String title;
    private String description;
    private String publishedAt;
    private String thumbnailUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
