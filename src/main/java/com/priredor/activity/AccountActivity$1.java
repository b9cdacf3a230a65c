/*
 * Click listener that closes AccountActivity by calling finish, wrapped in the trace engine's
 * enter and exit calls so the click is recorded.
 */
package com.priredor.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountActivity$1 implements View.OnClickListener {
    final AccountActivity activity;

    AccountActivity$1(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //按钮埋点
        NBSEventTraceEngine.onClickEventEnter(view,this );

        this.activity.finish();

        NBSEventTraceEngine.onClickEventExit();
    }
}
