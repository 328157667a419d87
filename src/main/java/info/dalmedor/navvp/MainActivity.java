/*
 * Builds a single RecyclerView as the whole screen and swaps its adapter on each menu choice, so
 * every list is rebuilt from a fresh database query at the moment it is picked. The DataBase
 * opened in onCreate is shared by the menu handlers and by the adapters that receive this
 * activity, and it is closed only in onDestroy. createDatabase runs before openDatabase, the same
 * order DataBaseTest keeps.
 */
package info.dalmedor.navvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import info.dalmedor.navvp.adapter.ExpandableAdapter;
import info.dalmedor.navvp.adapter.FavouriteAdapter;
import info.dalmedor.navvp.adapter.RecentAdapter;
import info.dalmedor.navvp.config.RateUs;
import info.dalmedor.navvp.config.Reviews;
import info.dalmedor.navvp.database.DataBase;

/**
 * Installs the dictionary, counts the launch for the rate prompt and shows the favourites grouped
 * by letter; the options menu switches the list and opens the review dialog.
 */
public class MainActivity extends Activity {
    /**
     * Ids for the menu items; onOptionsItemSelected switches on them and the tests click items by
     * them, so each must stay distinct.
     */
    public static final int MENU_FAVOURITES_AZ = 1;
    public static final int MENU_FAVOURITES = 2;
    public static final int MENU_RECENT = 3;
    public static final int MENU_CLEAR_RECENT = 4;
    public static final int MENU_RATE_US = 5;

    /**
     * Package-private so that the tests can read the database and the list directly.
     */
    DataBase database;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new DataBase(this);
        database.createDatabase();
        database.openDatabase();
        // Counts this launch; the tests show the rate dialog appearing from the second launch on.
        RateUs.app_launched(this);

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the lettered view: 27 collapsed headers, a to z and then "other".
        recyclerView.setAdapter(new ExpandableAdapter(this));
        setContentView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item has order 0, so the menu shows them in the order they are added.
        menu.add(0, MENU_FAVOURITES_AZ, 0, "Favourites A-Z");
        menu.add(0, MENU_FAVOURITES, 0, "Favourites");
        menu.add(0, MENU_RECENT, 0, "Recent");
        menu.add(0, MENU_CLEAR_RECENT, 0, "Clear recent");
        menu.add(0, MENU_RATE_US, 0, "Rate us");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_FAVOURITES_AZ:
                recyclerView.setAdapter(new ExpandableAdapter(this));
                return true;
            case MENU_FAVOURITES:
                // A new adapter built from a new query, so the list shows the database as it is
                // now.
                recyclerView.setAdapter(new FavouriteAdapter(this, database.getAllFavouriteWord()));
                return true;
            case MENU_CLEAR_RECENT:
                database.deleteAllRecent();
                // falls through: the recent list, now empty
            case MENU_RECENT:
                recyclerView.setAdapter(new RecentAdapter(this, database.getAllRecentWord()));
                return true;
            case MENU_RATE_US:
                new Reviews(this).showDefaultDialog();
                return true;
            default:
                // Ids not handled here go to the platform.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, while the activity is still intact.
        database.closeDataBase();
        super.onDestroy();
    }
}
