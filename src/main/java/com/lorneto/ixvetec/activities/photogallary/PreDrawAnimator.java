/*
 * One-shot pre-draw listener that links a new placeholder row in the selected strip to its fly-in
 * animation. On the first draw pass it unregisters itself and looks up the row at index. If the
 * row exists, it records the row's screen position and queues an animation; when that ends, the
 * placeholder is replaced by the real item and the row is refreshed. If no row is found, nothing
 * is queued and the placeholder stays null.
 */
package com.lorneto.ixvetec.activities.photogallary;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import model.PhotoItem;

class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {
    final PhotoSelectionActivity activity;
    final int index;
    final int[] startLocation;
    final View view;
    final PhotoItem item;

    PreDrawAnimator(PhotoSelectionActivity act, int i, View v, int[] loc, PhotoItem it) {
        this.activity = act;
        this.index = i;
        this.view = v;
        this.startLocation = loc;
        this.item = it;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so later draw passes cannot queue the animation again.
        activity.selectedList.getViewTreeObserver().removeOnPreDrawListener(this);
        final RecyclerView.ViewHolder vh = activity.selectedList.findViewHolderForAdapterPosition(index);
        if (vh != null) {
            final int[] endLocation = new int[2];
            vh.itemView.getLocationOnScreen(endLocation);
            Log.d("AnimationDebug", "TargetView found. EndLocation: (" + endLocation[0] + ", " + endLocation[1] + ")");

            activity.enqueueAnimation(() -> animateThenReplace(view, startLocation, endLocation, index, item));
        }
        // Returning true lets the current frame draw.
        return true;
    }

    private void animateThenReplace(View v, int[] startLoc, int[] endLoc, int idx, PhotoItem it) {
        activity.animateToTarget(v, startLoc, endLoc, () -> replacePhotoAt(idx, it));
    }

    private void replacePhotoAt(int idx, PhotoItem it) {
        activity.selectedPhotos.set(idx, it);
        activity.selectedAdapter.notifyItemChanged(idx);
        Log.d("AnimationDebug", "Photo replaced in RecyclerView after animation.");
    }
}
