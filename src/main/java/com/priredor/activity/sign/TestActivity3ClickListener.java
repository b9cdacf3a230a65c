/*
 * Click listener that closes its TestActivity3 when clicked, wrapping the finish() call between
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.priredor.activity.sign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TestActivity3ClickListener implements View.OnClickListener {

    final TestActivity3 activity;

    TestActivity3ClickListener(TestActivity3 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
