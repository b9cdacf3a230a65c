/*
 * Checks memo reminders from end to end. A memo saved from an order's detail screen becomes an
 * AlarmManager alarm through AlarmService, and firing that alarm opens AlarmActivity, which shows
 * the memo and vibrates. The tests also check that a memo whose time has passed gets no alarm, and
 * they run DbTest's methods against AddNoteDao. Robolectric's shadow alarm manager and vibrator
 * stand in for the system services.
 */
package com.priredor;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.priredor.activity.alarm.AlarmActivity;
import com.priredor.db.dao.AddNoteDao;
import com.priredor.service.AlarmService;
import com.priredor.test.DbTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemoTest extends AppTestCase {

    /** AddNoteDao keeps the first context it is given; each test has its own application. */
    @Before
    public void forgetDao() throws Exception {
        // Setting the static mInstance field to null makes the next getInstance build a fresh DAO
        // with this test's application.
        Field instance = AddNoteDao.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void memoFromTheDetailSetsItsAlarmWhichOpensTheReminder() throws Exception {
        loginAs("13800000001");
        Intent intent = new Intent(app, InfoActivity.class).putExtra("workorderid", "1")
                .putExtra("customername", "陈先生").putExtra("orderNo", "WO20261201001");
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        a.findViewById(R.id.btnMemo).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The target is five minutes ahead, with seconds and milliseconds set to zero because the
        // pickers set only the date, hour and minute; this lets the scheduled trigger time equal
        // at exactly.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        ((DatePicker) form.findViewById(R.id.memo_date)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) form.findViewById(R.id.memo_time);
        time.setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(at.get(Calendar.MINUTE));
        ((EditText) form.findViewById(R.id.txtEvent)).setText("上门安装");
        ((EditText) form.findViewById(R.id.txtContent)).setText("带上铜管");
        // Saving the form asks for AlarmService to be started; idling the main looper runs the
        // work the save posted.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        // The service is built from that very intent and given a start command so that it
        // schedules the memo's alarm.
        Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);

        // the app reads the wall clock: the memo's time is moved back instead of the clock forward
        AddNoteDao.getInstance(app).update("1", "上门安装", "带上铜管", System.currentTimeMillis() - 1000);
        // Firing the alarm and idling the looper must start AlarmActivity.
        alarms().fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), reminder.getComponent().getClassName());
        AlarmActivity r = Robolectric.buildActivity(AlarmActivity.class, reminder).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reminder's message puts the event, the content and the order number on three lines.
        assertEquals("事件：上门安装\n内容：带上铜管\n工单号：WO20261201001", shadowOf(dialog).getMessage().toString());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        // Confirming the reminder stops the vibration and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(r.isFinishing());
    }

    @Test
    public void memoWhoseTimeHasPassedSetsNoAlarm() {
        // One memo is a minute in the past and one a minute ahead; only the second gets an alarm,
        // at exactly its own time.
        long now = System.currentTimeMillis();
        AddNoteDao.getInstance(app).add("过去", "已过", now - 60000, "WO1");
        AddNoteDao.getInstance(app).add("将来", "未到", now + 60000, "WO2");
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(now + 60000, alarms().getScheduledAlarms().get(0).triggerAtTime);
    }

    @Test
    public void dbTestMethodsPass() {
        // DbTest needs the context before its methods run, and they run in this order: adding
        // leaves ten memos, updating makes the tenth memo's event "118", and deleting empties the
        // table.
        DbTest test = new DbTest();
        test.setContext(app);
        test.testCreateDb();
        test.testAdd();
        assertEquals(10, AddNoteDao.getInstance(app).findAll().size());
        test.testUpdate();
        assertEquals("118", AddNoteDao.getInstance(app).find().get(9).event);
        test.testFindAll();
        test.testDelete();
        assertEquals(0, AddNoteDao.getInstance(app).findAll().size());
    }
}
