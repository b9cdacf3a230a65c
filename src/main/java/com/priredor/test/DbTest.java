/*
 * Android test cases that exercise MemoDb and the AddNoteDao singleton through the test context.
 * One test opens a writable database, one adds ten records, one deletes every record returned by
 * findAll, one updates a record, and one prints the time of each record returned by find. The
 * tests use the same database, so what delete and find see depends on which tests ran before them.
 */
package com.priredor.test;

import android.test.AndroidTestCase;

import com.priredor.db.MemoDb;
import com.priredor.db.dao.AddNoteDao;
import com.priredor.entity.NotesBean;

import java.util.ArrayList;

public class DbTest extends AndroidTestCase {
    
    /**
     * 创建数据库
     */
    public void testCreateDb() {
        MemoDb memoDb = new MemoDb(getContext());
        memoDb.getWritableDatabase();
        memoDb.close();
    }
    
    /**
     * 添加记录
     */
    public void testAdd() {
        for (int i = 0; i < 10; i++) {
            long time = System.currentTimeMillis();
            // Each pass adds a record whose first two text fields run from "10" to "19" and whose
            // time is one minute after the current clock.
            AddNoteDao.getInstance(getContext()).add("1"+i, "1"+i, time + 60000, "123456");
        }
    }
    
    /**
     * 删除记录
     */
    public void testDelete() {
        
        // The list is read once, and then each record is deleted by its id in turn.
        ArrayList<NotesBean> findAll = AddNoteDao.getInstance(getContext()).findAll();
        
        for (int i = 0; i < findAll.size(); i++) {
            String id = findAll.get(i).id;
            AddNoteDao.getInstance(getContext()).delete(id);
        }
        
    }
    
    /**
     * 更新记录
     */
    public void testUpdate() {
        AddNoteDao.getInstance(getContext()).update("1", "118", "我爱你", 312321L);
    }
    
    public void testFindAll() {
        // This test reads through find rather than findAll and prints each record's time to
        // standard output.
        ArrayList<NotesBean> findAll = AddNoteDao.getInstance(getContext()).find();
        
        for (int i = 0; i < findAll.size(); i++) {
            long time = findAll.get(i).time;
            System.out.println(time);
        }
    }
}
