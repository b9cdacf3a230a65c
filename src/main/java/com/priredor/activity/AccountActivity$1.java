package com.priredor.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountActivity$1 implements View.OnClickListener {
    final AccountActivity this$0;

    AccountActivity$1(AccountActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        //按钮埋点
        NBSEventTraceEngine.onClickEventEnter(view,this );

        this.this$0.finish();

        NBSEventTraceEngine.onClickEventExit();
    }
}
