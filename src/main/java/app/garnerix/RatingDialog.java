package app.garnerix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lorneto.ixvetec.R;

/**
 * "Rate us" dialog. A rating at or above the threshold goes to the rating listener (which opens
 * the store or the in-app review); a lower one turns the dialog into a feedback form whose text
 * goes to the feedback listener.
 */
public class RatingDialog extends Dialog {

    public interface FeedbackListener {
        void onFeedbackSubmitted(String feedback);
    }

    public interface RatingListener {
        void onRatingSubmitted(RatingDialog dialog, float rating, boolean thresholdCleared);
    }

    /** How many times a dialog was asked to show in this process; see RatingDialogBuilder#setStyle. */
    private static int requests;

    private final RatingDialogBuilder builder;

    private RatingDialog(RatingDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        EditText feedback = findViewById(R.id.feedback_text);
        findViewById(R.id.btn_rating_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_rating_submit).setOnClickListener(v -> {
            if (feedback.getVisibility() == View.VISIBLE) {
                if (builder.feedbackListener != null) {
                    builder.feedbackListener.onFeedbackSubmitted(feedback.getText().toString().trim());
                }
                dismiss();
                return;
            }
            float rating = ratingBar.getRating();
            if (rating <= 0) {
                return;
            }
            if (rating >= builder.threshold) {
                if (builder.ratingListener != null) {
                    builder.ratingListener.onRatingSubmitted(this, rating, true);
                } else {
                    dismiss();
                }
            } else {
                ratingBar.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Shows the dialog on every n-th request of the process, n being the style (1: every time). */
    @Override
    public void show() {
        requests++;
        if (requests % builder.style == 0) {
            super.show();
        }
    }

    public static class RatingDialogBuilder {
        private final Context context;
        private float threshold = 4f;
        private int style = 1;
        private FeedbackListener feedbackListener;
        private RatingListener ratingListener;

        public RatingDialogBuilder(Context context) {
            this.context = context;
        }

        /** Lowest rating counted as good (sent to the rating listener rather than asking for feedback). */
        public RatingDialogBuilder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** The dialog shows on every style-th request; 1 shows it every time. */
        public RatingDialogBuilder setStyle(int style) {
            this.style = Math.max(1, style);
            return this;
        }

        public RatingDialogBuilder setFeedbackListener(FeedbackListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        public RatingDialogBuilder setRatingListener(RatingListener ratingListener) {
            this.ratingListener = ratingListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
