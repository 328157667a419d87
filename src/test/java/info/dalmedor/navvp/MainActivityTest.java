/*
 * Drives MainActivity through Robolectric: each test starts an activity, writes words straight
 * into its DataBase, picks menu items by their MainActivity ids and then lays the list out by hand
 * to reach rows by adapter position. Header taps open letter groups, heart taps toggle favourites
 * and card taps toggle meanings, and the assertions check both the views and the database. The
 * rate test depends on state that lasts across start() calls within one test, and on whether any
 * activity resolves an intent, which checkActivities switches.
 */
package info.dalmedor.navvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import info.dalmedor.navvp.WordModel.WordModel;
import info.dalmedor.navvp.config.Reviews;
import info.dalmedor.navvp.database.DataBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs onCreate through onResume, so the dictionary is installed and the launch is
     * counted before the activity is returned.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The word goes into the database and not through the UI, so a list already on screen shows it
     * only after a menu item sets a new adapter.
     */
    static void store(MainActivity activity, boolean favourite, String word, String meaning) {
        WordModel model = new WordModel();
        model.setWord(word);
        model.setMeaning(meaning);
        if (favourite) {
            activity.database.addFavourite(model);
        } else {
            activity.database.addRecent(model);
        }
    }

    /** Lays the list out tall enough for every row and returns the view of row i. */
    static View row(MainActivity activity, int i) {
        RecyclerView list = activity.recyclerView;
        // The 40000-pixel exact height lays out and binds every row, so
        // findViewHolderForAdapterPosition finds rows far down the list instead of returning null;
        // measuring again on each call also applies any adapter change made since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int heart(View row) {
        // The shadow records the resource the drawable was loaded from, so the heart state is
        // compared as a drawable id.
        return shadowOf(((ImageView) row.findViewById(R.id.favouriteIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startInstallsTheDictionaryAndShowsFavouritesByLetter() {
        MainActivity activity = start();
        assertEquals("birinchi", activity.database.checker("first"));
        // 26 letter headers plus "other", with every group collapsed.
        assertEquals(27, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("a", text(row(activity, 0), R.id.item_header_name));
        assertEquals("other", text(row(activity, 26), R.id.item_header_name));

        store(activity, true, "apple", "olma");
        store(activity, true, "Bee", "ari");
        store(activity, true, "7up", "ichimlik");
        shadowOf(activity).clickMenuItem(MainActivity.MENU_FAVOURITES_AZ);
        // Worked positions: "a" is at 0, and opening it puts apple at 1 and moves "b" to 2;
        // opening "b" puts Bee at 3; "other" has moved from 26 to 28, and opening it adds 7up at
        // 29, for a total of 30.
        row(activity, 0).performClick();
        row(activity, 2).performClick();
        row(activity, 28).performClick();

        assertEquals(30, activity.recyclerView.getAdapter().getItemCount());
        // Bee is filed under "b" and 7up under "other", so grouping ignores case and sends a
        // leading digit to "other".
        assertEquals("apple", text(row(activity, 1), R.id.favouriteWord));
        assertEquals("Bee", text(row(activity, 3), R.id.favouriteWord));
        assertEquals("7up", text(row(activity, 29), R.id.favouriteWord));
        // Closing "a" removes apple, which brings the count to 29 and moves "b" up to 1.
        row(activity, 0).performClick();
        assertEquals(29, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("b", text(row(activity, 1), R.id.item_header_name));
    }

    /** Taps the heart of apple's card twice, then the card twice. */
    static void tapHeartAndCard(MainActivity activity, View card) {
        // heart_gf marks a favourite and heart_g a removed one; the first tap deletes the word and
        // shows a toast with "Remove", and the second adds it back.
        assertEquals(R.drawable.heart_gf, heart(card));
        card.findViewById(R.id.favouriteIcon).performClick();
        assertEquals(0, activity.database.checkerInDb("apple"));
        assertEquals(R.drawable.heart_g, heart(card));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Remove"));
        card.findViewById(R.id.favouriteIcon).performClick();
        assertEquals(1, activity.database.checkerInDb("apple"));
        assertEquals(R.drawable.heart_gf, heart(card));

        // The meaning starts out visible, so the first tap on the card hides it and the second
        // shows it again.
        card.performClick();
        assertEquals(View.GONE, card.findViewById(R.id.favouriteMeaning).getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.favouriteMeaning).getVisibility());
    }

    @Test
    public void favouritesListHeartAndCardTaps() {
        MainActivity activity = start();
        store(activity, true, "apple", "olma");
        shadowOf(activity).clickMenuItem(MainActivity.MENU_FAVOURITES);
        // Flat favourites list: the only stored word sits at position 0 with its meaning shown.
        assertEquals("olma", text(row(activity, 0), R.id.favouriteMeaning));
        tapHeartAndCard(activity, row(activity, 0));
    }

    @Test
    public void letteredWordRowHeartAndCardTaps() {
        MainActivity activity = start();
        store(activity, true, "apple", "olma");
        shadowOf(activity).clickMenuItem(MainActivity.MENU_FAVOURITES_AZ);
        // Opens "a" so that apple's row is at 1; the same helper shows the lettered rows act like
        // the flat favourite cards.
        row(activity, 0).performClick();
        tapHeartAndCard(activity, row(activity, 1));
    }

    @Test
    public void recentWordsAreListedToggledAndCleared() {
        MainActivity activity = start();
        // Recent words are listed in the order they were added, so book is at position 1.
        store(activity, false, "water", "suv");
        store(activity, false, "book", "kitob");
        shadowOf(activity).clickMenuItem(MainActivity.MENU_RECENT);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        View card = row(activity, 1);
        assertEquals("book", text(card, R.id.recentWord));

        card.performClick();
        assertEquals(View.GONE, card.findViewById(R.id.recentMeaning).getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.recentMeaning).getVisibility());

        // Clearing runs deleteAllRecent and then falls through to the recent case, so the list
        // becomes a new, empty recent adapter.
        shadowOf(activity).clickMenuItem(MainActivity.MENU_CLEAR_RECENT);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertTrue(activity.database.getAllRecentWord().isEmpty());
    }

    static void press(Dialog dialog, String label) {
        // Looks for the buttons among the direct children of the first child of the dialog's
        // content view, and clicks every one whose text matches the label.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                child.performClick();
            }
        }
    }

    @Test
    public void ratePromptShowsFromTheSecondStartUntilStopped() {
        // The first launch is counted but no prompt is shown.
        start();
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity second = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no activity checks, the market link counts as started, and the press also dismisses
        // the dialog.
        press(dialog, "Rate this app");
        Intent rate = shadowOf(second).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.englishuzbektranslator"), rate.getData());
        assertFalse(dialog.isShowing());

        MainActivity third = start();
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.example.englishuzbektranslator");
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves; only the https page resolves here, so the prompt falls back to it
        // after the market link fails.
        shadowOf(third.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(ShadowDialog.getLatestDialog(), "Rate this app");
        assertEquals(page, shadowOf(third).getNextStartedActivity().getData());
        // Turned off again so that the next start's intents are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        start();
        // After "Stop this", later launches show no new prompt, so the latest dialog stays the
        // same object.
        press(ShadowDialog.getLatestDialog(), "Stop this");
        Dialog last = ShadowDialog.getLatestDialog();
        start();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** An activity that answers https links, as a browser does. */
    static ResolveInfo browser() {
        // A package and class name are given so that resolving the intent yields a usable
        // activity.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        return browser;
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // AlertDialog button clicks reach the click listener and the dismissal through a handler
        // message, so the looper is idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewDialogOpensTheStoreOrMailAndTellsItsListener() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(MainActivity.MENU_RATE_US);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The review dialog's neutral button opens the store page for this app's own package.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=info.dalmedor.navvp"),
                shadowOf(activity).getNextStartedActivity().getData());

        final List<Integer> heard = new ArrayList<>();
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=info.dalmedor.navvp");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // setOnClickListener returns the Reviews, which lets showDefaultDialog follow in the same
        // chain.
        new Reviews(activity).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                heard.add(which);
            }
        }).showDefaultDialog();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The positive button sends a mailto intent, wrapped in a chooser, with rate_app_text as
        // the subject.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.rate_app_text), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Both presses on the second dialog, neutral and positive, reached its listener; the first
        // dialog had no listener.
        assertEquals(2, heard.size());
    }
}
