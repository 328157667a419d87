/*
 * Acts as the click and cancel listener for a two-button rating dialog. showDefaultDialog builds
 * the dialog with this object for both buttons and for cancel. onClick then opens the store page
 * of the running package for "Like it", or an email chooser for "Hate it". It finally forwards the
 * same click to any listener set through setOnClickListener. Cancelling only dismisses the dialog
 * and does not reach that listener.
 */
package info.dalmedor.navvp.config;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.dalmedor.navvp.R;

public class Reviews implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener {

    /** The launching context */
    public Context hostActivity;
    /** Called when a click is made */
    public DialogInterface.OnClickListener clickListener;

    /** Tag for debugging */
    public static final String TAG = "AppRater";

    /**
     * Default constructor
     *
     * @param host The launching context
     */
    public Reviews(Context host) {
        this.hostActivity = host;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.DialogInterface.OnCancelListener#onCancel(android.content
     * .DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Uri uri = null;
        AlertDialog.Builder alertDialog = null;
        Intent intent = null;

        // showDefaultDialog wires only the neutral and positive buttons, so the default branch is
        // reached only when this listener is attached to some other button.
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                alertDialog = new AlertDialog.Builder(hostActivity);
                // Uses the running package's own id, unlike RateUs, which uses a fixed id; when no
                // app handles market links, the web store page is opened instead.
                uri = Uri.parse("market://details?id=" + hostActivity.getPackageName());
                try {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    hostActivity.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + hostActivity.getPackageName()));
                    hostActivity.startActivity(intent);
                }
                break;

            case DialogInterface.BUTTON_POSITIVE:

                alertDialog = new AlertDialog.Builder(hostActivity);
                alertDialog.setTitle("Feedback");

                // The mailto URI with ACTION_SENDTO limits the chooser to apps that handle email,
                // and the subject comes from a string resource.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, hostActivity.getString(R.string.rate_app_text));
                hostActivity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));

                break;

            default:
                dialogInterface.dismiss();
        }

        // Runs after the button's own action for every button value, including the default branch.
        if (this.clickListener != null) {
            this.clickListener.onClick(dialogInterface, which);
        }
    }

    /**
     * Sets the click listener
     *
     * @param listener listener notified after each click
     * @return this instance
     */
    public Reviews setOnClickListener(
            DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Shows the default dialog.
     */

    public void showDefaultDialog() {
        String rateItText = hostActivity.getString(R.string.rate_us_text);

        // The neutral button is labelled "Like it" and the positive one "Hate it", so onClick maps
        // neutral to the store and positive to email. Because the dialog is cancelable, the back
        // key ends in onCancel rather than onClick.
        new AlertDialog.Builder(this.hostActivity)
                .setTitle(rateItText)
                .setPositiveButton("Hate it", this)
                .setNeutralButton("Like it", this)
                .setOnCancelListener(this)
                .setCancelable(true)
                .setIcon(R.drawable.ratelogo)
                .create().show();

    }
}
