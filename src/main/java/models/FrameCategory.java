package models;

/**
 * One entry of a frame category list. The id is the template category (HomeActivity.FRAME_TYPE)
 * for a top-level entry and the number of photos for a family entry.
 */
public class FrameCategory {

    private final int id;
    private final String title;
    private final String thumbnailUrl;

    public FrameCategory(int id, String title, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
