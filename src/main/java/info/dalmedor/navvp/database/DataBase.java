/*
 * Opens the app's SQLite file "translation", which ships as an asset and is copied onto the device
 * when createDatabase finds no file there. The same helper keeps two two-column tables, RECENT and
 * FAVOURITE, each keyed by the word. It offers insert, list, delete and count methods on them. The
 * write methods fetch the helper's database and close it again, while the list methods keep it in
 * myDataBase until closeDataBase.
 */
package info.dalmedor.navvp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.dalmedor.navvp.WordModel.WordModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBase extends SQLiteOpenHelper {
    /**
     * Not used for the copy: the asset goes to context.getDatabasePath(DATABASE_NAME), the file
     * the helper itself opens.
     */
    public static final String DATABASE_PATH = "/data/data/com.example.englishuzbektranslator/databases/";
    private static final int DATABASE_VERSION = 2;
    /**
     * Set by openDatabase and by both list methods; closeDataBase closes it together with the
     * helper.
     */
    private SQLiteDatabase myDataBase;
    private final Context context;
    private static final String TABLE_RECENT = "RECENT";
    /**
     * Built from constants declared further down. Those are compile-time constant strings and get
     * inlined, so their later declaration does not matter.
     */
    String createRecentTableSql="CREATE TABLE "+ TABLE_RECENT+"("+KEY_RECENT_WORD+" TEXT PRIMARY KEY "+","+ KEY_RECENT_MEANING+" TEXT "+")";
    private static final String TABLE_FAVOURITE = "FAVOURITE";
    String createFavouriteTableSql="CREATE TABLE "+ TABLE_FAVOURITE+"("+KEY_FAVOURITE_WORD+" TEXT PRIMARY KEY"+","+ KEY_FAVOURITE_MEANING+" TEXT "+")";
    private static final String KEY_RECENT_WORD = "recentWord";
    private static final String KEY_RECENT_MEANING = "recentMeaning";
    private static final String KEY_FAVOURITE_WORD = "favouriteWord";

    private static final String KEY_FAVOURITE_MEANING = "favouriteMeaning";
    private static final String DATABASE_NAME = "translation";

    public DataBase(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("appdev_go", "db upgrade");
        // Runs only when the helper creates the file itself. On a fresh install createDatabase
        // triggers this, then overwrites the result with the asset copy.
        db.execSQL(createRecentTableSql);
        db.execSQL(createFavouriteTableSql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDatabase()
    {
        boolean dbExist = checkDataBase();
        if (dbExist) {
        } else {
            // Opening the helper first makes the databases directory and an empty file exist, so
            // the FileOutputStream in copyDataBase has a place to write. Closing it before the
            // copy releases the file.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // A failed copy ends the call with an unchecked Error, so callers need no throws
                // clause.
                throw new Error("Error copying database");
            }
        }
    }
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if the database file exists
     */
    private boolean checkDataBase()
    {
        boolean dbExist = false;
        try {
            // Checks only that the file exists, not that it holds the expected tables.
            dbExist = context.getDatabasePath(DATABASE_NAME).exists();
        } catch (SQLiteException e) {
        }
        return dbExist;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException
    {
        //Open your local db as the input stream
        OutputStream myOutput = new FileOutputStream(context.getDatabasePath(DATABASE_NAME));
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // bytes actually read, so a last chunk shorter than 1024 is copied exactly.
        while ((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer,0,length);
        }
//Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    public void openDatabase() {
        //Open the database
        String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public String checker(String first){
        // Returns column 1 of the last matching row in the data table, or null when no row
        // matches.
        String name=null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM data where key = 'first'", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    name=cursor.getString(1);
                } while (cursor.moveToNext());}
            cursor.close();
        } catch (Exception e) {
        } finally {
            cursor.close();
        }return name;
    }

    public synchronized void closeDataBase()
    {
        // myDataBase is still null if neither a list method nor openDatabase has run yet.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }
    //add
    public boolean addFavourite(WordModel word){
        // The word is the primary key, so inserting a word already stored fails inside insert,
        // which returns -1 without throwing; this method still returns true.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FAVOURITE_WORD, word.getWord());
        values.put(KEY_FAVOURITE_MEANING, word.getMeaning());
        // Inserting Row
        db.insert(TABLE_FAVOURITE, null, values);
        db.close();
        return true;
    }
    public boolean addRecent(WordModel word){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RECENT_WORD, word.getWord());
        values.put(KEY_RECENT_MEANING, word.getMeaning());
        // Inserting Row
        db.insert(TABLE_RECENT, null, values);
        db.close();
        return true;
    }

    //Get all Favourite Word
    public List<WordModel> getAllFavouriteWord(){
        List<WordModel> wordList = new ArrayList<>();
        // Select All Query
        Cursor cursor = null;
        // Any failure is swallowed, so the caller gets the rows read so far, possibly an empty
        // list.
        try {
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery("SELECT  * FROM  " + TABLE_FAVOURITE + ";", null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel model = new WordModel();
                    // Column 0 is the word and column 1 the meaning, in the order of the CREATE
                    // TABLE statement.
                    Log.d("appdevword", "word= " + cursor.getString(0));
                    model.setWord(cursor.getString(0));
                    model.setMeaning(cursor.getString(1));
                    // Adding word to list
                    wordList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // return word list
        return wordList;
    }
    public List<WordModel> getAllRecentWord(){
        List<WordModel> wordList = new ArrayList<>();
        // Select All Query
        Cursor cursor = null;
        try {
            // Takes the writable database even for a read and keeps it in myDataBase.
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery("SELECT  * FROM  " + TABLE_RECENT + ";", null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel model = new WordModel();
                    Log.d("word", "word= " + cursor.getString(0));
                    model.setWord(cursor.getString(0));
                    model.setMeaning(cursor.getString(1));
                    // Adding word to list
                    wordList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // return word list
        return wordList;
    }
    public int deleteFromFavourite(String word){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed: 1 for a stored word, 0 if the word is absent.
        int deletedRows = db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_WORD + " = ?", new String[]{String.valueOf(word)});
        db.close();
        return deletedRows;
    }

    public int deleteAllRecent(){
        SQLiteDatabase db = this.getWritableDatabase();
       // Empties RECENT with plain SQL; the returned 0 is fixed and is not a row count.
       db.execSQL("delete from "+TABLE_RECENT);
        db.close();
        return 0;
    }

    public int checkerInDb(String word) {

        SQLiteDatabase database = this.getReadableDatabase();

        // Because the word is the primary key, the count is 1 when the word is a favourite and 0
        // otherwise.
        Cursor cursor = database.rawQuery("SELECT " + KEY_FAVOURITE_WORD + " FROM " +
                        TABLE_FAVOURITE + " where " + KEY_FAVOURITE_WORD + " = ?",
                new String[]{String.valueOf(word)});

        // number of favourite rows matching the word
        int count = cursor.getCount();

        cursor.close();
        return count;
    }


}
