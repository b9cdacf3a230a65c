/*
 * Opens memo.db at schema version 2 through SQLiteOpenHelper and creates the memo table the first
 * time the file is set up.
 */
package com.priredor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class MemoDb extends SQLiteOpenHelper {
	
	public MemoDb(Context context) {
		super(context, "memo.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The instanceof test is true for any non-null db, so the table is created through
			// NBSSQLiteInstrumentation.execSQL.
			if(!(db instanceof SQLiteDatabase)){
				String sql = "create table memo (id integer primary key autoincrement, event varchar(100), content varchar(1000), time varchar(100), workNo varchar(100))";
				db.execSQL(sql);

			}else{
				String sql = "create table memo (id integer primary key autoincrement, event varchar(100), content varchar(1000), time varchar(100), workNo varchar(100))";
				NBSSQLiteInstrumentation.execSQL(db, sql);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same CREATE without dropping anything. When memo already exists the statement
	 * fails, the exception is printed, and existing rows are left untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			if(!(db instanceof SQLiteDatabase)){
				String sql = "create table memo (id integer primary key autoincrement, event varchar(100), content varchar(1000), time varchar(100), workNo varchar(100))";
				db.execSQL(sql);

			}else{
				String sql = "create table memo (id integer primary key autoincrement, event varchar(100), content varchar(1000), time varchar(100), workNo varchar(100))";
				NBSSQLiteInstrumentation.execSQL(db, sql);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
