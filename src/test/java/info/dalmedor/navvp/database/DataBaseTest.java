/*
 * Tests DataBase alone against the Robolectric application; install() creates and opens it before
 * each test and close() closes it afterwards.
 */
package info.dalmedor.navvp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.dalmedor.navvp.WordModel.WordModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {
    private DataBase database;

    static WordModel word(String word, String meaning) {
        WordModel model = new WordModel();
        model.setWord(word);
        model.setMeaning(meaning);
        return model;
    }

    @Before
    public void install() {
        database = new DataBase(RuntimeEnvironment.getApplication());
        database.createDatabase();
        database.openDatabase();
    }

    @After
    public void close() {
        database.closeDataBase();
    }

    @Test
    public void firstCreateCopiesTheAssetAndLaterOnesKeepTheFile() {
        // The translation comes from the installed dictionary, so the install has taken place.
        assertEquals("birinchi", database.checker("first"));
        database.addFavourite(word("apple", "olma"));

        database.createDatabase();

        // The favourite outlives a second createDatabase, so an existing database file is kept and
        // not copied over again.
        assertEquals(1, database.checkerInDb("apple"));
    }

    @Test
    public void favouritesAreAddedOnceListedAndDeleted() {
        database.addFavourite(word("apple", "olma"));
        // A second add of the same word stores nothing new, so checkerInDb counts 1 and the list
        // holds a single entry.
        database.addFavourite(word("apple", "olma"));

        assertEquals(1, database.checkerInDb("apple"));
        List<WordModel> favourites = database.getAllFavouriteWord();
        assertEquals(1, favourites.size());
        assertEquals("apple", favourites.get(0).getWord());
        assertEquals("olma", favourites.get(0).getMeaning());
        // The return value is the number of rows deleted: 1 the first time and 0 once the word is
        // gone.
        assertEquals(1, database.deleteFromFavourite("apple"));
        assertEquals(0, database.deleteFromFavourite("apple"));
        assertEquals(0, database.checkerInDb("apple"));
    }

    @Test
    public void recentWordsAreListedInOrderAndCleared() {
        database.addRecent(word("water", "suv"));
        database.addRecent(word("book", "kitob"));

        List<WordModel> recent = database.getAllRecentWord();
        assertEquals(2, recent.size());
        // Words come back in the order they were added.
        assertEquals("water", recent.get(0).getWord());
        assertEquals("kitob", recent.get(1).getMeaning());

        database.deleteAllRecent();
        assertTrue(database.getAllRecentWord().isEmpty());
    }

    @Test
    public void listsAreEmptyWhenTheirTableIsMissing() {
        // Once the tables are dropped, the list queries cannot succeed, and the getters return
        // empty lists instead of throwing.
        database.getWritableDatabase().execSQL("DROP TABLE FAVOURITE");
        database.getWritableDatabase().execSQL("DROP TABLE RECENT");

        assertTrue(database.getAllFavouriteWord().isEmpty());
        assertTrue(database.getAllRecentWord().isEmpty());
    }
}
