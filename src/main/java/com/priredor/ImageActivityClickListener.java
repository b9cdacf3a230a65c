/*
 * Closes the ImageActivity it was built with when any view it is attached to is clicked. It wraps
 * finish in the NBSEventTraceEngine enter and exit calls.
 */
package com.priredor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageActivityClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageActivityClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
