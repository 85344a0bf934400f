package toast;

import android.content.Context;
import android.widget.Toast;

/** The app's toast; the success flag is kept for callers, the text says the outcome. */
public class CustomToast {
    public static Toast makeText(Context context, CharSequence text, int duration, boolean success) {
        return Toast.makeText(context, text, duration);
    }
}
