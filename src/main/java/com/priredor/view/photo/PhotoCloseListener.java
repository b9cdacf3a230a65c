/*
 * Click handler that closes the given PhotoActivity, with finish wrapped between the NBS trace
 * engine's enter and exit calls.
 */
package com.priredor.view.photo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhotoCloseListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoCloseListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
