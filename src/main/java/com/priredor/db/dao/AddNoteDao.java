/*
 * Stores, edits and reads memo rows in a local SQLite table named memo through one shared DAO
 * built on MemoDb. Each method opens a writable database from the helper, runs one statement and
 * closes it before returning, so no connection or cursor is kept between calls. The write methods
 * return a boolean taken from the row id or the affected-row count. The two readers turn each row
 * into a NotesBean.
 */
package com.priredor.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.priredor.db.MemoDb;
import com.priredor.entity.NotesBean;

import java.util.ArrayList;

@NBSInstrumented
public class AddNoteDao {

    /**
     * Each method asks this helper for a fresh writable database.
     */
    private MemoDb mDbHelper;
    /**
     * Created lazily by getInstance and then reused.
     */
    private static AddNoteDao mInstance = null;

    private AddNoteDao(Context context) {
        mDbHelper = new MemoDb(context);
    }

    /**
     * 返回单例
     */

    public static AddNoteDao getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check inside the lock
        // stops two threads that both saw null from building two instances. Later calls return the
        // first instance and ignore the context they pass.
        if (mInstance == null) {
            synchronized (AddNoteDao.class) {
                if (mInstance == null) {
                    mInstance = new AddNoteDao(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * 插入备忘录
     */
    public boolean add(String event, String content, long time, String workNo) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("event", event);
        contentValues.put("content", content);
        contentValues.put("time", time);
        contentValues.put("workNo", workNo);
        // The result is compared with -1, which SQLite insert uses to signal failure, so any other
        // row id counts as success.
        long id = NBSSQLiteInstrumentation.insert(db, "memo", null, contentValues);
        db.close();
        return id != -1;
    }

    /**
     * 删除备忘录
     */
    public boolean delete(String id) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String[] args = {id};
        // The id is bound to the placeholder, not concatenated into the SQL. The result counts
        // deleted rows, so an id that matches nothing returns false.
        int delete = NBSSQLiteInstrumentation.delete(db, "memo", "id=?", args);
        db.close();
        return delete != 0;
    }

    /**
     * 修改备忘录
     */
    public boolean update(String id, String event, String content, long time) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // Only event, content and time are rewritten, so workNo keeps its stored value. Returns
        // false when no row has the given id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("event", event);
        contentValues.put("content", content);
        contentValues.put("time", time);
        String[] args = {id};
        int update = NBSSQLiteInstrumentation.update(db, "memo", contentValues, "id=?", args);
        db.close();
        return update != 0;
    }

    /**
     * 查找所有备忘录
     */
    public ArrayList<NotesBean> findAll() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String[] columns = {"id", "event", "content", "time", "workNo"};
        // With null selection and ordering, every row comes back in SQLite's default order. The
        // cursor indexes below follow the columns array, so 0 is id and 4 is workNo.
        Cursor cursor = NBSSQLiteInstrumentation.query(db, "memo", columns, null, null, null, null, null);
        ArrayList<NotesBean> notes = new ArrayList<>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String event = cursor.getString(1);
            String content = cursor.getString(2);
            long time = cursor.getLong(3);
            String workNo = cursor.getString(4);
            NotesBean bean = new NotesBean();
            bean.id = id;
            bean.event = event;
            bean.content = content;
            bean.time = time;
            bean.workNo = workNo;
            notes.add(bean);
        }
        cursor.close();
        db.close();
        return notes;
    }

    /**
     * 按id倒序查找备忘录
     */
    public ArrayList<NotesBean> find() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // SELECT * reads columns by position, so indexes 0 to 4 match only while the table's
        // columns are in the order id, event, content, time, workNo. Descending id order puts rows
        // 1, 2, 3 back as 3, 2, 1.
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db, "SELECT * FROM memo order by id desc", null);
        ArrayList<NotesBean> beanArrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String event = cursor.getString(1);
            String content = cursor.getString(2);
            long time = cursor.getLong(3);
            String workNo = cursor.getString(4);
            NotesBean bean = new NotesBean();
            bean.id = id;
            bean.event = event;
            bean.content = content;
            bean.time = time;
            bean.workNo = workNo;
            beanArrayList.add(bean);
        }


        cursor.close();
        db.close();
        return beanArrayList;
    }
}
