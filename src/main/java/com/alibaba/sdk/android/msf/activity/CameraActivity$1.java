/*
 * Click listener tied to one CameraActivity: each click runs the activity's back method between
 * NBSEventTraceEngine enter and exit calls, so the tracer records the whole handler.
 */
package com.alibaba.sdk.android.msf.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CameraActivity$1 implements View.OnClickListener
{
    final CameraActivity activity;

    CameraActivity$1(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
