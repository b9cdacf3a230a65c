/*
 * Exposes one SQLite table, master_usertask, through a ContentProvider whose database file name
 * and authority both come from the host package name. onCreate must run before the other methods:
 * it sets PACKAGE_NAME and DATABASE_NAME, registers the whole-table and single-row paths on the
 * shared static URI_MATCHER, and builds the DatabaseHelper, which creates the table through
 * updateDatabase on first open. query, insert, update and delete each match the uri first and
 * throw IllegalArgumentException for any other path, then send their SQL through
 * NBSSQLiteInstrumentation when db is a SQLiteDatabase. Row uris narrow the statement to the id in
 * the last path segment.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class MMasterProvider extends ContentProvider
{
    /**
     * Set in onCreate to the package name plus ".db", so each host app gets its own database file.
     */
    private static String DATABASE_NAME;
    private static final int DATABASE_VERSION = 1224;
    /**
     * Codes returned by URI_MATCHER: 3 for the whole-table path "usertask" and 4 for a single row
     * "usertask/#".
     */
    private static final int MASTER_TASKS = 3;
    private static final int MASTER_TASKS_ID = 4;
    public static final String MASTER_USERTASK_TABLE = "master_usertask";
    /**
     * Empty until onCreate runs, then the host package name, which also prefixes the provider
     * authority.
     */
    public static String PACKAGE_NAME = "";
    private static final UriMatcher URI_MATCHER;
    static
    {
        // Paths are added in onCreate because the authority includes
        // the package name, so nothing matches before then.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    }
    private DatabaseHelper mDatabase;

    /**
     * Drops and recreates master_usertask, so any existing rows are lost, and new rows get flag 0
     * by default. Failures are logged rather than thrown, so the helper's onCreate still returns.
     */
    private static void updateDatabase(SQLiteDatabase db)
    {
        String dropSql = "DROP TABLE IF EXISTS master_usertask";
        String createSql = "CREATE TABLE master_usertask(_id integer primary key autoincrement,imsi varchar(50),mobile varchar(50),lot varchar(20),lat varchar(20),ctime varchar(50),vcode varchar(50),imgb64 text,flag integer default 0)";
        try
        {
            if (!(db instanceof SQLiteDatabase))
                db.execSQL(dropSql);
            else
                NBSSQLiteInstrumentation.execSQL(db, dropSql);
            if (!(db instanceof SQLiteDatabase))
                db.execSQL(createSql);
            else
                NBSSQLiteInstrumentation.execSQL(db, createSql);
        }
        catch (Exception e)
        {
            Log.e(MMasterProvider.class.getName(), "", e);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = this.mDatabase.getWritableDatabase();
        switch (URI_MATCHER.match(uri))
        {
        default:
            throw new IllegalArgumentException("uri Illegal" + uri);
        case MASTER_TASKS:
            if (!(db instanceof SQLiteDatabase))
            {
                return db.delete("master_usertask", selection, selectionArgs);
            }
            return NBSSQLiteInstrumentation.delete(db, "master_usertask", selection, selectionArgs);
        // The row case has no body, so control leaves the switch and runs the single-row code
        // below.
        case MASTER_TASKS_ID:
        }
        // The id is parsed from the last path segment and any caller selection is ANDed on:
        // ".../usertask/7" with "flag=0" gives "_id=7 and flag=0".
        long id = ContentUris.parseId(uri);
        String where = "_id=" + id;
        if ((selection != null) && (!"".equals(selection)))
            where = where + " and " + selection;
        if (!(db instanceof SQLiteDatabase))
            return db.delete("master_usertask", where, selectionArgs);
        return NBSSQLiteInstrumentation.delete(db, "master_usertask", where, selectionArgs);
    }

    @Override
    public String getType(Uri uri)
    {
        // No MIME type is reported for any uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        SQLiteDatabase db = this.mDatabase.getWritableDatabase();
        if (db == null)
            return null;
        switch (URI_MATCHER.match(uri))
        {
        default:
            throw new IllegalArgumentException("uri Illegal" + uri);
        case MASTER_TASKS:
            long newId;
            if (!(db instanceof SQLiteDatabase))
                newId = db.insert("master_usertask", "_id", values);
            else
                newId = NBSSQLiteInstrumentation.insert(db, "master_usertask", "_id", values);
            // SQLiteDatabase.insert returns -1 on failure, and that value would then become the
            // appended id; observers of the new row's uri are notified.
            Uri newUri = ContentUris.withAppendedId(uri, newId);
            getContext().getContentResolver().notifyChange(newUri, null);
            return newUri;
        case MASTER_TASKS_ID:
        }
        long rowId;
        if (!(db instanceof SQLiteDatabase))
            rowId = db.insert("master_usertask", "_id", values);
        else
            rowId = NBSSQLiteInstrumentation.insert(db, "master_usertask", "_id", values);
        // replace the trailing id segment of the given uri with the new row id
        String uriPath = uri.toString();
        // Example: ".../usertask/3" with new row 12 gives ".../usertask/12".
        String path = uri.toString().substring(0, uriPath.lastIndexOf("/") + 1) + rowId;
        return Uri.parse(path);
    }

    @Override
    public boolean onCreate()
    {
        PACKAGE_NAME = getContext().getPackageName();
        DATABASE_NAME = PACKAGE_NAME + ".db";
        // The authority is the package name plus ".com.alibaba.sdk.android.msf.provider", so the
        // provider's manifest authority must be the same string for uris to match.
        URI_MATCHER.addURI(PACKAGE_NAME + ".com.alibaba.sdk.android.msf.provider", "usertask", MASTER_TASKS);
        URI_MATCHER.addURI(PACKAGE_NAME + ".com.alibaba.sdk.android.msf.provider", "usertask/#", MASTER_TASKS_ID);
        // SQLiteOpenHelper opens the file only on the first getReadableDatabase or
        // getWritableDatabase call, and DatabaseHelper.onCreate builds the table at that point.
        this.mDatabase = new DatabaseHelper(getContext(), DATABASE_NAME);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // The uri is matched before the database is opened; whole-table uris pass the selection
        // through unchanged, and row uris get the same _id narrowing as delete and update.
        int table = URI_MATCHER.match(uri);
        SQLiteDatabase db = this.mDatabase.getReadableDatabase();
        if (db == null)
            return null;
        switch (table)
        {
        default:
            throw new IllegalArgumentException("uri Illegal" + uri);
        case MASTER_TASKS:
            if (!(db instanceof SQLiteDatabase))
            {
                return db.query("master_usertask", projection, selection, selectionArgs, null, null, sortOrder);
            }
            return NBSSQLiteInstrumentation.query(db, "master_usertask", projection, selection, selectionArgs, null, null, sortOrder);
        case MASTER_TASKS_ID:
        }
        long id = ContentUris.parseId(uri);
        String where = "_id=" + id;
        if ((selection != null) && (!"".equals(selection)))
            where = where + " and " + selection;
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase))
            cursor = db.query("master_usertask", projection, where, selectionArgs, null, null, sortOrder);
        else
            cursor = NBSSQLiteInstrumentation.query(db, "master_usertask", projection, where, selectionArgs, null, null, sortOrder);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = this.mDatabase.getWritableDatabase();
        // Same routing as delete: row uris are narrowed to "_id=<id>" plus any selection,
        // whole-table uris apply the selection as given, and the number of changed rows is
        // returned.
        switch (URI_MATCHER.match(uri))
        {
        default:
            throw new IllegalArgumentException("uri Illegal" + uri);
        case MASTER_TASKS:
            if (!(db instanceof SQLiteDatabase))
            {
                return db.update("master_usertask", values, selection, selectionArgs);
            }
            return NBSSQLiteInstrumentation.update(db, "master_usertask", values, selection, selectionArgs);
        case MASTER_TASKS_ID:
        }
        long id = ContentUris.parseId(uri);
        String where = "_id=" + id;
        if ((selection != null) && (!"".equals(selection)))
            where = where + " and " + selection;
        if (!(db instanceof SQLiteDatabase))
            return db.update("master_usertask", values, where, selectionArgs);
        return NBSSQLiteInstrumentation.update(db, "master_usertask", values, where, selectionArgs);
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context, String name)
        {
            // DATABASE_VERSION is the schema version given to SQLiteOpenHelper, which compares it
            // with the version stored in the file.
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // SQLiteOpenHelper calls this only when the database file is first created.
            MMasterProvider.updateDatabase(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }
}
