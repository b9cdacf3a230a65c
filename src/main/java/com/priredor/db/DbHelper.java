/*
 * Keeps the app database at one fixed file path, copies it there from the bundled raw resource on
 * first use, and opens it. initDb has to run before the first openDb. If the file is missing,
 * openDb creates an empty database, and later queries find none of the expected tables.
 */
package com.priredor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.priredor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbHelper {
	/**
	 * Environment.getDataDirectory() is normally /data, which gives the file
	 * /data/data/com.priredor/priredor.db.
	 */
	public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + "com.priredor";
	public static final String DB_NAME = "priredor.db";
	public static final String PACKAGE_NAME = "com.priredor";
	private static final String dbfile = DB_PATH + "/" + DB_NAME;
	
	public static void deleteDb(){
		File dbFile = new File(dbfile);
		if(dbFile.exists()){
			dbFile.delete();
		}
	}
	
	public static void initDb(Context context) {
		try {			
			//如果数据库文件不存在，则拷贝
			File dbFile = new File(dbfile);
			
			// An existing file is never overwritten; deleteDb must run first to replace it.
			if (dbFile.exists()) {
				return;
			}
			
			// The folder must exist before FileOutputStream can create the file.
			new File(DB_PATH).mkdirs();
			InputStream is = context.getResources().openRawResource(R.raw.priredor);
			FileOutputStream fos = new FileOutputStream(dbfile);			
			
			byte[] b = new byte[400000];
			int len = 0;        	
			while ((len = is.read(b)) > 0) {
				fos.write(b, 0, len); }
			
			fos.close(); is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// a copy cut off midway is removed, so the next start copies the whole file again
			new File(dbfile).delete();
		}
	}
	
	public static SQLiteDatabase openDb() {		
		return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
	}
}
