/*
 * Holds one SQLiteDatabase from DbHelper.openDb and a Context, and reads or writes four tables.
 * sys stores single settings and strings as rows keyed by ID, with the value in DATA; TB_SERVER
 * holds server addresses, city holds city records and mymsg holds messages. On/off settings are
 * kept as the strings "1" and "0". loadServerConfig turns the default server row into a base URL
 * and hands it to PreferencesManager.
 */
package com.priredor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.priredor.entity.ItemEntity;
import com.priredor.entity.ServerEntity;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access to the shared priredor.db. getServer, getServerByID, getCuisinet, loadServerConfig and the
 * two setting setters close the database, so no further call works on that instance.
 */
@NBSInstrumented
public class LocalDataManager {
	
	public boolean HaveUpdate = false;
	
	public interface OnUpdateCompleteListener {
		void onUpdateCompleteEvent();
	}
	
	protected OnUpdateCompleteListener onUpdateCompleteListener;
	
	public void setOnUpdateCompleteListener(OnUpdateCompleteListener listener){
		onUpdateCompleteListener = listener;
	}
	
    /**
     * Opened in the constructor; nothing here reopens it after Close().
     */
    private SQLiteDatabase db;
    private Context context;
    
    public LocalDataManager(Context mcontext) {
        db = DbHelper.openDb();
        context = mcontext;
    }
    
    public void Close(){
        db.close();
    }
    
    /**
     * Reads DATA of the sys row DATAVER; "000000" is returned when that row is absent, and the
     * break stops after the first row.
     */
    private String getVer() {
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "DATAVER" });
        cursor.moveToFirst();
        
        //返回数据项版本号
        String result = "000000";
        while (!cursor.isAfterLast()) {
        	result = cursor.getString(cursor.getColumnIndex("DATA"));
        	break;
        }        
        
        cursor.close();
        return result;
    }
    
    private void updateCityData(String data) {
    	if (data.equals(""))
    		return;
    	
    	// The table is emptied first, so isExsitCity below only finds ids inserted earlier from
    	// this same array: with two objects both having city "7", the first is inserted and the
    	// second overwrites its name, ishot and dist.
    	db.execSQL("DELETE FROM city", new Object[0]);
    	
    	try {
			JSONArray jsonarray = NBSJSONArrayInstrumentation.init(data);
			
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = (JSONObject) jsonarray.opt(i);
					if (isExsitCity(jsonobj.getString("city"))) {
						db.execSQL("UPDATE city SET name=?,ishot=?,dist=? WHERE ID=?", new Object[] {jsonobj.getString("name"), jsonobj.getString("ishot"), jsonobj.getString("dist"), jsonobj.getString("city")});
					} else {
						// Without a column list the four values fill the city table's columns in
						// their declared order.
						db.execSQL("INSERT INTO city VALUES (?, ?, ?, ?)", new Object[]{jsonobj.getString("city") , jsonobj.getString("name"), jsonobj.getString("ishot"), jsonobj.getString("dist") });
					}
					
				}
			}
			
		} catch (JSONException e) {
			// A missing key or bad JSON stops the loop here. No transaction wraps the steps, so
			// the city rows deleted above stay deleted and the rows already written stay.
			e.printStackTrace();
		}
    }
    
    /**
     * This is an UPDATE only; when no sys row has that ID, nothing is stored.
     */
    private void updateSysData(String sysid, String data) {
    	if (data.equals(""))
    		return;
    	
    	db.execSQL("UPDATE sys SET DATA=? WHERE ID=?", new Object[] {data, sysid});
    }
    
    private boolean isExsitCity(String city) {
    	boolean result = false;    	
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM city WHERE ID=?", new String[] { city });
        cursor.moveToFirst();
        
        while (!cursor.isAfterLast()) {
        	result = true;
        	break;
        }
        
        cursor.close();
        return result;
	}
    
    public List<ServerEntity> getServer(){
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM TB_SERVER", null);
        cursor.moveToFirst();
        List<ServerEntity> servers = new ArrayList<ServerEntity>();
        while (!cursor.isAfterLast()) {
        	ServerEntity server = new ServerEntity();
        	server.setId(cursor.getString(cursor.getColumnIndex("ID")));
        	server.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
        	server.setIp(cursor.getString(cursor.getColumnIndex("IP")));
        	server.setPort(cursor.getString(cursor.getColumnIndex("PORT")));
        	server.setIsDefault(cursor.getString(cursor.getColumnIndex("IS_DEFAULT")));
        	servers.add(server);
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return servers;
    }
    
    /**
     * A fresh ServerEntity is returned even when no row matches, so callers get unset fields
     * rather than null; with no break, the last of several rows with that ID wins.
     */
    public ServerEntity getServerByID(String id) {
    	Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM TB_SERVER WHERE ID=?", new String[] { id });
        cursor.moveToFirst();
        ServerEntity result = new ServerEntity();
        while (!cursor.isAfterLast()) {
        	result.setId(cursor.getString(cursor.getColumnIndex("ID")));
        	result.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
        	result.setIp(cursor.getString(cursor.getColumnIndex("IP")));
        	result.setPort(cursor.getString(cursor.getColumnIndex("PORT")));
        	result.setIsDefault(cursor.getString(cursor.getColumnIndex("IS_DEFAULT")));
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
    }
    
    public void deleteServer(String id) {
    	db.execSQL("DELETE FROM TB_SERVER WHERE ID=?", new Object[] {id});
    }
    
    /**
     * The list always starts with a "不限" item that has no id; the comma-separated DATA of the sys
     * row CUISINE adds one item per part.
     */
    public List<ItemEntity> getCuisinet() {
		
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "CUISINE" });
        cursor.moveToFirst();
        List<ItemEntity> result = new ArrayList<ItemEntity>();
        ItemEntity e = new ItemEntity();
    	e.setName("不限");
    	result.add(e);
        while (!cursor.isAfterLast()) {
        	String val = cursor.getString(cursor.getColumnIndex("DATA"));
        	if (!val.equals("")) {
        		// split drops trailing empty parts but keeps inner ones: "a,,b," yields a, an
        		// empty name, and b.
        		String[] vals = val.split(",");
        		for (String s : vals) {
        			e = new ItemEntity();
        			e.setName(s);
        			result.add(e);
        		}
        	}
        	cursor.moveToNext();
        }
        cursor.close();
        Close();
        return result;
	}
    
    /**
     * Returns DATA of the AD row, or "" when absent. Unlike the setting setters, this leaves the
     * database open, as getOption below does for the OPTION row.
     */
    public String getAdImageUrl() {
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "AD" });
        cursor.moveToFirst();
        String result = "";
        while (!cursor.isAfterLast()) {
        	result =  cursor.getString(cursor.getColumnIndex("DATA"));
            break;
        }
        cursor.close();
        return result;
	}
    
    public String getOption() {
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "OPTION" });
        cursor.moveToFirst();
        String result = "";
        while (!cursor.isAfterLast()) {
        	result =  cursor.getString(cursor.getColumnIndex("DATA"));
            break;
        }
        cursor.close();
        return result;
	}
    
    /**
     * True when any WIFI_DOWN row holds "1"; an absent row or any other value gives false.
     * getMsgRemindSetting applies the same rule to MSG_REMIND.
     */
    public boolean getWifiDownloadSetting() {
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "WIFI_DOWN" });
        cursor.moveToFirst();
        boolean result = false;
        while (!cursor.isAfterLast()) {
        	if (cursor.getString(cursor.getColumnIndex("DATA")).equals("1")) {
        		result = true;
        	}
        	cursor.moveToNext();
        }
        cursor.close();
        return result;
	}
    
    /**
     * Stores "1" or "0" and then closes the database, so this must be the last call on the
     * instance.
     */
    public void setWifiDownloadSetting(boolean val) {
    	db.execSQL("UPDATE sys SET DATA=? WHERE ID=?", new Object[]{ (val ? "1" : "0"), "WIFI_DOWN" });
        Close();
    }
    
    public boolean getMsgRemindSetting() {
		
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM sys WHERE ID=?", new String[] { "MSG_REMIND" });
        cursor.moveToFirst();
        boolean result = false;
        while (!cursor.isAfterLast()) {
        	if (cursor.getString(cursor.getColumnIndex("DATA")).equals("1")) {
        		result = true;
        	}
        	cursor.moveToNext();
        }
        cursor.close();
        return result;
	}
    
    public long insertWithOnConflict(String tableName, ContentValues values) {
    	// insertOrThrow raises SQLException on a failed insert instead of returning -1; on success
    	// the new row id is returned.
    	return NBSSQLiteInstrumentation.insertOrThrow(db,tableName, "", values);
    }
    
    /**
     * Updates rows whose ID equals id and returns how many changed; CONFLICT_NONE applies no
     * conflict resolution of its own.
     */
    public long updateWithOnConflict(String tableName, ContentValues values,
 		   String id) {
    	return db.updateWithOnConflict(tableName, values, "ID=?", new String[] { id }, SQLiteDatabase.CONFLICT_NONE);
    }
    
    public void setMsgRemindSetting(boolean val) {
    	db.execSQL("UPDATE sys SET DATA=? WHERE ID=?", new Object[]{ (val ? "1" : "0"), "MSG_REMIND" });
        Close();
    }
    
    public void saveMessage(String mobile, String date, String title, String message) {
    	// Every new message starts with READED 0; updateMessageStatus sets it to 1 for one ID.
    	String sql= "insert into mymsg(MOBILE,RECIEVEDT,TITLE,CONTENT,READED) values (?,?,?,?,0)";
    	db.execSQL(sql, new Object[]{ mobile, date, title, message });
    }
    
    public void updateMessageStatus(String id) {
    	db.execSQL("UPDATE mymsg SET READED=1 WHERE ID=?", new Object[]{ id });
    }
    
    /**
     * Removes every message stored for that MOBILE, read or not.
     */
    public void clearMessage(String phone) {
    	String sql= "delete from mymsg WHERE MOBILE=?";
    	
    	db.execSQL(sql, new Object[]{phone});
    }
    
    public void deleteMessageStatus(String id) {
    	db.execSQL("DELETE FROM mymsg WHERE ID=?", new Object[]{ id });
    }
    
    /**
     * Each default row overwrites the stored server. With several defaults the last row read wins;
     * with none, the preference is left as it was.
     */
    public void loadServerConfig() {
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,"SELECT * FROM TB_SERVER WHERE IS_DEFAULT=1", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	String ip = cursor.getString(cursor.getColumnIndex("IP"));
        	String port = cursor.getString(cursor.getColumnIndex("PORT"));
        	String url = "http://"+ ip + ":" + port + "/";
        	PreferencesManager.getInstance(context).setServer(url);
            cursor.moveToNext();
        }
        cursor.close();
        Close();
	}
    
    /**
     * Resets the flag on every server row; a later update that sets IS_DEFAULT=1 on one row then
     * leaves a single default for loadServerConfig.
     */
    public void clearServerDefault() {
    	db.execSQL("UPDATE TB_SERVER SET IS_DEFAULT=0", new Object[0]);
    }
    
}
