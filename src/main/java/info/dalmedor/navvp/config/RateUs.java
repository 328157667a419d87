/*
 * Counts app launches in a private preferences file and, from the second launch on, shows a
 * three-button dialog asking the user to rate the app. app_launched must be called once per
 * launch. It reads and updates the counters, then hands its editor to showRateDialog so that the
 * "Stop this" button can later write the opt-out flag through that same editor. Until that flag is
 * set, every launch past the threshold shows the dialog again.
 */
package info.dalmedor.navvp.config;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.dalmedor.navvp.R;

public class RateUs {

    /**
     * This is added to the first-launch time in milliseconds; with 0 the time test always passes,
     * so only the launch count decides whether the dialog appears. The product is computed in int,
     * which holds values up to 24 days (2,073,600,000 ms); larger values wrap around.
     */
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int LAUNCHES_UNTIL_PROMPT = 2;
    private static final String PACKAGE_NAME = "com.example.englishuzbektranslator";
    private static final String TITLE = "English Uzbek Translator";

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        // Once "Stop this" has stored this flag, nothing is counted or shown any more.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

 // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the stored default, so the first call records the current time and later calls keep
        // it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: the first launch gives a count of 1 and no dialog; the second gives 2 and
            // shows it, and so does every later launch.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 1 * 60 * 60 * 24 * 1000)) {

                // Showing the dialog returns at once, so the commit below runs before the user
                // presses any button.
                showRateDialog(mContext, editor);

            }
        }
          editor.commit();
    }


    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
          dialog.setTitle(TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
        dialog.getWindow().setGravity(Gravity.CENTER);

            LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
           tv.setText("If you like, please give us stars and comment");
        // The width is in pixels, so the text block has the same pixel width on every screen
        // density.
        tv.setWidth(240);
       tv.setGravity(Gravity.CENTER);
       tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
           b1.setText("Rate this app");
      b1.setBackgroundColor(Color.parseColor("#FE8081"));
        b1.setTextColor(Color.parseColor("#ffffff"));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for PACKAGE_NAME rather than for the running package, and
                // sets no flag, so the prompt returns on the next launch. Without a store app it
                // falls back to the https page, as Reviews does.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
                } catch (ActivityNotFoundException notFound) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
            b2.setText("Remind me later");
          b2.setBackgroundColor(Color.parseColor("#3E90DC"));
       b2.setTextColor(Color.parseColor("#ffffff"));
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("Stop this");
        b3.setBackgroundColor(Color.parseColor("#DE429D"));
        b3.setTextColor(Color.parseColor("#ffffff"));
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null editor can only come from a caller other than app_launched; it makes this
                // button just close the dialog without saving the opt-out.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);        
        dialog.show();        
    }

    
    
}
