/*
 * SQLite helper that keeps favorites keyed by category id and image name. Screens such as the
 * slide show and the favorites list open a helper, make one or two calls, then close it; each call
 * gets the database from the helper and returns plain values or a list.
 */
package app.wallpaper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ItemInfo;

/**
 * The app's database: the categories the server sent (table Category) and the user's favorite
 * wallpapers (table Favorite).
 */
public class CategoryDatabase extends SQLiteOpenHelper {

    public CategoryDatabase(Context context) {
        // Version 1 of wallpaper.db; onCreate runs only when the file does not yet exist.
        super(context, "wallpaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Category (id INTEGER PRIMARY KEY AUTOINCREMENT, catid TEXT, catname TEXT, catimage TEXT)");
        // The composite primary key lets each (cid, image) pair appear at most once.
        db.execSQL("CREATE TABLE Favorite (cid TEXT, image TEXT, PRIMARY KEY (cid, image))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(String cid, String image) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("image", image);
        // CONFLICT_IGNORE turns a repeated add into a no-op instead of an error, and the existing
        // row keeps its place in getFavorites.
        getWritableDatabase().insertWithOnConflict("Favorite", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String cid, String image) {
        // Removing a pair that is not stored deletes nothing and raises no error.
        getWritableDatabase().delete("Favorite", "cid = ? AND image = ?", new String[]{cid, image});
    }

    public boolean isFavorite(String cid, String image) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM Favorite WHERE cid = ? AND image = ?", new String[]{cid, image});
        // moveToFirst is true exactly when some row matched.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * The favorites in the order they were added, each with its category and image.
     */
    public List<ItemInfo> getFavorites() {
        List<ItemInfo> favorites = new ArrayList<>();
        // Sorted by the implicit rowid; an empty table gives an empty list, never null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT cid, image FROM Favorite ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            ItemInfo item = new ItemInfo();
            item.categoryId = cursor.getString(0);
            item.image = cursor.getString(1);
            favorites.add(item);
        }
        cursor.close();
        return favorites;
    }
}
