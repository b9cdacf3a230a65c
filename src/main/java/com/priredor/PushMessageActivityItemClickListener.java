/*
 * Handles taps on the push message list. It looks up the tapped message in the activity's adapter
 * and, for web messages, opens WebViewActivity with the message's address.
 */
package com.priredor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.entity.MessageBean;

@NBSInstrumented
class PushMessageActivityItemClickListener implements AdapterView.OnItemClickListener {
    final PushMessageActivity activity;

    PushMessageActivityItemClickListener(PushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The list position runs one ahead of the adapter index, so tapping position 3 reads
        // adapter item 2. Position 0 has no matching item.
        MessageBean.ResultEntity msgItem = activity.mMessageAdapter.getList().get(position - 1);
        // Only messages flagged 1 open a page; tapping any other message does nothing.
        if (1 == msgItem.getIsWebsite()) {
            Bundle urlBundle = new Bundle();
            urlBundle.putString("htmlAddress", msgItem.getWebsiteAddr());
            activity.gotoActivity(WebViewActivity.class, urlBundle, false);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
