package com.priredor.activity.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.priredor.app.App;
import com.priredor.db.dao.AddNoteDao;
import com.priredor.entity.NotesBean;

/**
 * The memo reminder, opened by BatteryReceiver when a memo's alarm goes off: a dialog with the
 * memos whose time has come (within the last day), while the phone vibrates until a button is
 * pressed.
 */
public class AlarmActivity extends Activity {

	private static final long[] PATTERN = {0, 800, 600};

	private Vibrator vibrator;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);

		long now = System.currentTimeMillis();
		StringBuilder text = new StringBuilder();
		for (NotesBean note : AddNoteDao.getInstance(this).find()) {
			if (note.time <= now && note.time > now - AlarmManager.INTERVAL_DAY) {
				text.append("事件：").append(note.event).append("\n内容：").append(note.content)
						.append("\n工单号：").append(note.workNo).append("\n\n");
			}
		}

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(PATTERN, 0);

		AlarmActivityDialogListener listener = new AlarmActivityDialogListener(this);
		dialog = new AlertDialog.Builder(this).setTitle("备忘提醒").setMessage(text.toString().trim())
				.setCancelable(false).setPositiveButton("知道了", listener).setNegativeButton("关闭", listener).show();
	}

	/** Ends the reminder: the vibration and the dialog. */
	void cancel() {
		vibrator.cancel();
		dialog.dismiss();
	}
}
