package history;

import android.graphics.Bitmap;
import android.view.View;

import com.lorneto.ixvetec.beautify.EditImageActivity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The editor's undo history: each applied change keeps the image before it. The history bar is
 * shown while there is something to undo; a click on it, in the main mode, brings back the image
 * before the last change. At most MAX_STEPS images are kept, the oldest dropped first.
 */
public class ImageHistory {

    private static final int MAX_STEPS = 10;

    private final EditImageActivity activity;
    private final View historyBar;
    private final Deque<Bitmap> before = new ArrayDeque<>();

    public ImageHistory(EditImageActivity activity, View historyBar) {
        this.activity = activity;
        this.historyBar = historyBar;
        historyBar.setOnClickListener(v -> undo());
        updateBar();
    }

    public void addChange(Bitmap oldBitmap, Bitmap newBitmap) {
        if (oldBitmap == null) {
            return;
        }
        before.push(oldBitmap);
        if (before.size() > MAX_STEPS) {
            before.removeLast();
        }
        updateBar();
    }

    private void undo() {
        if (activity.mode != 0 || before.isEmpty()) {
            return;
        }
        activity.setBitmap(before.pop(), false);
        updateBar();
    }

    public void clear() {
        before.clear();
        updateBar();
    }

    private void updateBar() {
        historyBar.setVisibility(before.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
