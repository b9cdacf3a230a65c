package com.alibaba.sdk.android.msf.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for the activity's back control; the trace engine's enter and exit calls bracket
 * the back() call.
 */
@NBSInstrumented
class CameraActivity$1 implements View.OnClickListener
{
    final CameraActivity this$0;

    CameraActivity$1(CameraActivity activity)
    {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
