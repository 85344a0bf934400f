/*
 * Full-screen translucent dialog for editing a TextEditor item's text in one EditText. setItem
 * loads the item's text, leaving the field empty when it still holds the default placeholder
 * string. OK or the keyboard's Done action passes the item and current text to the
 * OnSubmitListener, while Cancel just dismisses. show opens the soft keyboard after a delay and
 * dismiss hides it.
 */
package app.sticker;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneto.ixvetec.R;
import ixvetec.text.TextWidthUtils;

public class TextInputDialog extends Dialog {
    private Context context;
    private final String defaultText;

    private Button okButton;
    private Button cancelButton;

    private EditText editText;
    private TextEditor currentItem;
    private OnSubmitListener submitListener;


    public TextInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        defaultText = context.getString(R.string.defaultText);
        setupViews();
    }

    /**
     * Sends an empty string rather than null for an empty field; currentItem is whatever setItem
     * last received, or null if it never got one.
     */
    private void submit() {
        if (submitListener != null) {
            String str = TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
            submitListener.onSubmit(currentItem, str);
        }
    }

    private void setupViews() {
        setContentView(R.layout.text_input_dialog);

        okButton = findViewById(R.id.okButton);
        cancelButton = findViewById(R.id.cancelButton);
        editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TextWidthUtils.getTextWidth(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits but leaves the dialog open, unlike the OK button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden with the EditText's window token on every dismiss, including
        // Cancel, before the window goes and takes the token with it.
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * A null item is ignored and the previous item and text stay; loaded text gets the cursor at
     * its end.
     */
    public void setItem(TextEditor item) {
        if (item != null) {
            currentItem = item;
            // The placeholder string from resources shows as an empty field, so the user need not
            // delete it.
            if (defaultText.equals(currentItem.getmStr())) {
                editText.setText("");
            } else {
                editText.setText(currentItem.getmStr());
                editText.setSelection(currentItem.getmStr().length());
            }

        }

    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    @Override
    public void show() {
        super.show();
        EditText localEditText = this.editText;
        // The Handler is bound to the calling thread's looper, and the keyboard toggle runs 500 ms
        // after the window is shown.
        Handler localHandler = new Handler();

        Runnable r = new Runnable() {
            public void run() {
                InputMethodManager localInputMethodManager = (InputMethodManager) localEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Because this is a toggle, a keyboard that is already open gets hidden.
                localInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        localHandler.postDelayed(r, 500L);
    }

    /**
     * item receives the TextEditor from setItem, so TextEditor must be a View.
     */
    public interface OnSubmitListener {
        void onSubmit(View item, String contents);
    }
}
