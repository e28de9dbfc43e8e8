/*
 * SQLite helper over one "designs" table. insertDesign adds a row and returns its id, and
 * getDesigns reads back every row of one type. The AUTOINCREMENT id doubles as the save order.
 */
package poster.maker.app.core.shared.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved designs, newest first.
 */
public class DesignDatabase extends SQLiteOpenHelper {

    public DesignDatabase(Context context) {
        // The database file is designs.db at schema version 1; onCreate runs only when the file
        // does not yet exist.
        super(context, "designs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE designs (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertDesign(String type, String data, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        values.put("image", imagePath);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insert("designs", null, values);
    }

    public ArrayList<DesignModel> getDesigns(String type) {
        ArrayList<DesignModel> designs = new ArrayList<>();
        // Filters on an exact type match and sorts by descending id, so the most recent save comes
        // first. Try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = getReadableDatabase().query("designs", new String[]{"id", "type", "data", "image"},
                "type = ?", new String[]{type}, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // The column indices follow the projection order above: id, type, data, image.
                designs.add(new DesignModel(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return designs;
    }
}
