/*
 * Dialog click handler that, whichever button is pressed, finishes the owning AlarmActivity and
 * then calls its cancel method.
 */
package com.priredor.activity.alarm;

import android.content.DialogInterface;

class AlarmActivityDialogListener implements DialogInterface.OnClickListener {

    final AlarmActivity activity;

    AlarmActivityDialogListener(AlarmActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
        activity.cancel();

    }
}
