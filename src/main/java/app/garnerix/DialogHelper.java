/*
 * Builds two full-screen dialogs from layout resources and wires their buttons, returning each
 * Dialog unshown so the caller must call show(). The confirm dialog reports OK through
 * onOKButtonOnClick. The info dialog's action button either calls onCancelButtonOnClick or, with
 * no listener, opens this app's store listing. Every click handler dismisses its dialog.
 */
package app.garnerix;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lorneto.ixvetec.R;

public abstract class DialogHelper {

    /**
     * exitApp selects the alternate layout. Both layouts must contain btn_ok and
     * btn_cancel. Tapping the root view or Cancel only dismisses; onCancelButtonOnClick is never
     * called from here.
     */
    public static Dialog createConfirmDialog(Context context, boolean exitApp, final DialogListener dialogListener) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View promptView;
        if (exitApp) {
            promptView = mInflater.inflate(R.layout.dialog_confirm_alt, null);
        } else {
            promptView = mInflater.inflate(R.layout.dialog_confirm, null);
        }
        // The translucent, title-less theme and the MATCH_PARENT size set below make the window
        // fill the screen, so the inflated root view acts as the backdrop.
        final Dialog alertD = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams wmlp = alertD.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        // Clears only the dim flag and keeps the other window flags, so the content behind the
        // dialog stays undimmed.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertD.setContentView(promptView);
        // A tap on the root view outside any button dismisses the dialog, acting as an
        // outside-touch cancel.
        promptView.setOnClickListener(view -> alertD.dismiss());
        promptView.findViewById(R.id.btn_ok).setOnClickListener(
                view -> {
                    // The dialog is dismissed before the callback runs; with a null listener, OK
                    // only closes it.
                    alertD.dismiss();
                    if (dialogListener != null) {
                        dialogListener.onOKButtonOnClick();
                    }
                });
        promptView.findViewById(R.id.btn_cancel).setOnClickListener(
                view -> alertD.dismiss());
        return alertD;
    }

    /**
     * A true whetherToRateOrNot keeps dialog_info and false swaps in dialog_info_alt, so both
     * layouts must contain btn_action and btn_ok.
     */
    public static Dialog createInfoDialog(Context context, boolean whetherToRateOrNot, final DialogListener dialogListener) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View promptView;
        promptView = mInflater.inflate(R.layout.dialog_info, null);

        if (!whetherToRateOrNot) {
            promptView = mInflater.inflate(R.layout.dialog_info_alt, null);
        }

        final Dialog alertD = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams wmlp = alertD.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertD.setCancelable(true);
        alertD.setContentView(promptView);
        promptView.findViewById(R.id.btn_action).setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onCancelButtonOnClick();
            } else {
                // With no listener, this requests the store app's page for this package.
                // NO_HISTORY keeps that page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same listing is opened as a web
                    // page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
                }
            }
            alertD.dismiss();
        });

        // OK here only closes the dialog; no listener method is called.
        promptView.findViewById(R.id.btn_ok).setOnClickListener(v ->
                alertD.dismiss());
        return alertD;
    }

    /**
     * The confirm dialog's OK button fires onOKButtonOnClick, and the info dialog's action button
     * fires onCancelButtonOnClick.
     */
    public interface DialogListener {
        void onOKButtonOnClick();

        void onCancelButtonOnClick();
    }
}
