/*
 * Click listener that closes its PushMessageActivity. The finish call is wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.priredor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PushMessageActivityClickListener implements View.OnClickListener {
    final PushMessageActivity activity;

    PushMessageActivityClickListener(PushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
