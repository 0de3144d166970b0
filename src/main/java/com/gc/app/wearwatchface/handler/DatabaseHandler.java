/*
 * Opens one SQLite database per application context and, when the file is first created, fills it
 * from an SQL script in the assets. Lookups by model name and by id return -1 or null where
 * nothing matches rather than throwing. Every query binds its values as string arguments. The face
 * reads its ids, its setting row and its per-config choices through this class, and the tests
 * write through the same instance.
 */
package com.gc.app.wearwatchface.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The faces and their settings, created from the schema and rows in assets/database/watchface.sql. */
public class DatabaseHandler extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "watchface.db";
    static final String DATABASE_SCHEMA = "database/watchface.sql";
    private static DatabaseHandler _DatabaseHandler;
    private final Context context;

    private DatabaseHandler(Context context) {
        // Version 1 with no cursor factory; onCreate runs only when the database file doesn't
        // exist yet.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public static synchronized DatabaseHandler getDatabaseInstance(Context context) {
        Context application_context = context.getApplicationContext();
        // A new application context, such as each Robolectric test brings, closes the old helper
        // and opens a fresh one. The same context gets the cached helper back.
        if (_DatabaseHandler == null || _DatabaseHandler.context != application_context) {
            if (_DatabaseHandler != null) {
                _DatabaseHandler.close();
            }
            _DatabaseHandler = new DatabaseHandler(application_context);
        }
        return _DatabaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream stream = context.getAssets().open(DATABASE_SCHEMA)) {
            // The script is read whole as UTF-8 and split at every semicolon. The blank piece
            // after the last semicolon is skipped, and a statement that fails makes execSQL throw
            // out of onCreate.
            for (String statement : new String(stream.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Turns a missing or unreadable asset into an unchecked error, because onCreate can't
            // declare IOException.
            throw new IllegalStateException("The database schema can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The face's id, or -1 where no face has that model name. */
    public int getWatchFaceIdByModel(String model_name) {
        return getInt("SELECT watchface_id FROM watchface WHERE model_name = ?", model_name);
    }

    /** The id of the face's setting, or -1 where it has none. */
    public int getWatchFaceSettingIDByWatchfaceID(int watchface_id) {
        return getInt("SELECT watchface_setting_id FROM watchface_setting WHERE watchface_id = ?", String.valueOf(watchface_id));
    }

    /** The setting's row by column name, or null where there is none. */
    public ContentValues getWatchFaceSettingByID(int watchface_setting_id) {
        // The try-with-resources block closes the cursor on every path, the null return included.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM watchface_setting WHERE watchface_setting_id = ?",
                new String[]{String.valueOf(watchface_setting_id)})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            // Copies every column of the current row under its column name, so callers read fields
            // such as "ambiant_type" with getAsInteger or getAsString.
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        }
    }

    /** The chosen value of a config of the setting, or null where none is chosen. */
    public String getWatchFaceSettingChoiceByConfigID(int watchface_setting_id, int config_id) {
        return getString("SELECT choice FROM watchface_setting_choice WHERE watchface_setting_id = ? AND config_id = ?",
                String.valueOf(watchface_setting_id), String.valueOf(config_id));
    }

    private int getInt(String query, String argument) {
        String value = getString(query, argument);
        // A missing row and a NULL first column both become -1; a non-numeric value would throw
        // NumberFormatException.
        return value == null ? -1 : Integer.parseInt(value);
    }

    /** The first column of the first row, or null where no row matches. */
    private String getString(String query, String... arguments) {
        try (Cursor cursor = getReadableDatabase().rawQuery(query, arguments)) {
            // Only the first row counts; any further matches are ignored.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
