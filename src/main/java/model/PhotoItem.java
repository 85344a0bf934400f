package model;

/** One photo of the device gallery, known by its file path. */
public class PhotoItem {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "PhotoItem{" + path + "}";
    }
}
