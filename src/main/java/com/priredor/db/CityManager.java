/*
 * Reads region and city lists from the database file opened through DbHelper.openDb. Each list
 * query runs one SQL statement and walks the cursor from the first row until it is past the last.
 * For each row it copies one id column and one name column into a new ItemEntity, and it returns
 * the list in cursor order. getHotCity and getCityId read the city table whose rows
 * LocalDataManager rewrites; the other queries read the province, city, zone and district tables.
 */
package com.priredor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.priredor.entity.ItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query closes the database before returning, so an instance serves one such query.
 */
@NBSInstrumented
public class CityManager {
	
    /**
     * Opened once in the constructor and shared by whichever query runs.
     */
    private SQLiteDatabase db;
    
	public CityManager() {
		db = DbHelper.openDb();
	}
	
    public void Close(){
        db.close();
    }
    
	public List<ItemEntity> getProvince() {
        // Rows come back ordered by ProSort, the same column used as each item's id.
        Cursor cursor = NBSSQLiteInstrumentation.query(db,"T_Province", null, null, null, null, null, "ProSort");        

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned; the same holds for every list query here.
        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        while (!cursor.isAfterLast()) {
        	ItemEntity e = new ItemEntity();
        	e.setId(cursor.getString(cursor.getColumnIndex("ProSort")));
        	e.setName(cursor.getString(cursor.getColumnIndex("ProName")));
        	result.add(e);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
	
	public List<ItemEntity> getCity(String provinceid) {
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM T_City WHERE ProID=?", new String[] { provinceid });

        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        while (!cursor.isAfterLast()) {
        	ItemEntity e = new ItemEntity();
        	e.setId(cursor.getString(cursor.getColumnIndex("CitySort")));
        	e.setName(cursor.getString(cursor.getColumnIndex("CityName")));
        	result.add(e);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
	
	public List<ItemEntity> getDistrict(String cityId) {
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM T_Zone WHERE CityID=?", new String[] { cityId });

        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        while (!cursor.isAfterLast()) {
        	ItemEntity e = new ItemEntity();
        	e.setId(cursor.getString(cursor.getColumnIndex("ZoneID")));
        	e.setName(cursor.getString(cursor.getColumnIndex("ZoneName")));
        	result.add(e);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
	
	public List<ItemEntity> getDistrictByCityName(String cityname) {
		
		// The WHERE test on c.CityName discards districts with no matching city, so only districts
		// of the named city come back.
		String sql = "SELECT d.* FROM S_District as d left outer join S_City as c on d.CityID = c.CityID WHERE c.CityName=?";
		
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,sql, new String[] { cityname });
		
        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        while (!cursor.isAfterLast()) {
        	ItemEntity e = new ItemEntity();
        	e.setId(cursor.getString(cursor.getColumnIndex("DistrictID")));
        	e.setName(cursor.getString(cursor.getColumnIndex("DistrictName")));
        	result.add(e);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
	
	public List<ItemEntity> getHotCity() {
		
		// Hot cities are the city rows whose ISHOST column equals "1".
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM city WHERE ISHOST=? ", new String[] { "1" });
		
        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        while (!cursor.isAfterLast()) {
        	ItemEntity e = new ItemEntity();
        	e.setId(cursor.getString(cursor.getColumnIndex("ID")));
        	e.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        	result.add(e);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
	
	public String getCityId(String city) {
		
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM city WHERE NAME=?", new String[] { city });
		
        cursor.moveToFirst();
        // Stays empty when no city row has that NAME.
        String result = "";
        // The break means only the first matching row's ID is read, even if several rows share the
        // name.
        while (!cursor.isAfterLast()) {
        	result =  cursor.getString(cursor.getColumnIndex("ID"));
            break;
        }
        
        cursor.close();
        Close();
        return result;
	}
}
