/*
 * Item-click listener for SkillActivity: between NBSEventTraceEngine enter and exit calls it marks
 * the clicked position as selected in the activity's skilladapter, then calls notifyDataSetChanged
 * so the list redraws with the new selection.
 */
package com.alibaba.sdk.android.msf.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkillActivity$1 implements AdapterView.OnItemClickListener
{
    final SkillActivity activity;

    SkillActivity$1(SkillActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.activity.skilladapter.changeItemSelect(position);
        this.activity.skilladapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
