package media;

import java.util.ArrayList;
import java.util.List;

/** What MediaManager found: every photo (PhotoItem), newest first, and the folders they are in. */
public class MediaResult {
    private final List photos = new ArrayList();
    private final List<PhotoFolder> folders = new ArrayList<>();

    public List getPhotos() {
        return photos;
    }

    public List<PhotoFolder> getFolders() {
        return folders;
    }
}
