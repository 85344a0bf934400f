/*
 * Forwards a media load result to PhotoSelectionActivity, which rebuilds its grid from the photos
 * in prompt mode.
 */
package com.lorneto.ixvetec.activities.photogallary;

import callback.MediaCallback;
import media.MediaResult;

class MediaLoadCallback extends MediaCallback<MediaResult> {
    final PhotoSelectionActivity activity;

    MediaLoadCallback(PhotoSelectionActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(MediaResult result) {
        activity.populateGrid(result.getPhotos(), true);
    }
}
