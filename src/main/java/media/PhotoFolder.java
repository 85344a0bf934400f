package media;

import java.util.ArrayList;
import java.util.List;

/** A gallery folder (bucket): its name, the path of its newest photo and its photos (PhotoItem). */
public class PhotoFolder {
    private String name;
    private String coverPath;
    private List photos = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List getPhotos() {
        return photos;
    }

    public void setPhotos(List photos) {
        this.photos = photos;
    }
}
