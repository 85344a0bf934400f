/*
 * Media-load callback that casts the result to MediaResult and passes its photos to the given
 * fragment's showImages, rebuilding that fragment's grid.
 */
package app.photo.ui;

import media.MediaResult;

import callback.MediaCallback;

class PhotoPickerObserver extends MediaCallback {
    final PhotoPickerFragment fragment;

    PhotoPickerObserver(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        onImagesLoaded((MediaResult) result);
    }

    public void onImagesLoaded(MediaResult result) {
        this.fragment.showImages(result.getPhotos());
    }

}
