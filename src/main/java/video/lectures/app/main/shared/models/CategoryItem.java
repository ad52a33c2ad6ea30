/*
 * Immutable pair of a tile title and an int drawable resource id that CategoryAdapter hands to
 * setImageResource.
 */
package video.lectures.app.main.shared.models;

/**
 * One tile of the home grid: a category title and its picture.
 */
public class CategoryItem {
    private final String title;
    private final int image;

    public CategoryItem(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
