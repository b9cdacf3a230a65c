/*
 * Lists the work types fetched by WorkTypeHandler, which is sent no request parameters. The
 * activity and its SkillAdapter share one list object: the handler's push appends to it and then
 * notifies the adapter, so rows appear only once the answer arrives.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.sdk.android.msf.adapter.SkillAdapter;
import com.alibaba.sdk.android.util.ResourceUtils;
import com.priredor.entity.CategoryEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.WorkTypeHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The master's skill: one of the work types, picked in a list.
 */
public class SkillActivity extends Activity
{
    /**
     * The same list instance is handed to SkillAdapter, so it must be changed in place rather than
     * replaced.
     */
    private final List<CategoryEntity> skills = new ArrayList<CategoryEntity>();
    SkillAdapter skilladapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getRLayout("msf_activity_skill"));
        findViewById(ResourceUtils.getRId("msf_skill_back")).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        skilladapter = new SkillAdapter(this, skills);
        ListView list = (ListView)findViewById(ResourceUtils.getRId("msf_skill_list"));
        list.setAdapter(skilladapter);
        list.setOnItemClickListener(new SkillActivity$1(this));

        WorkTypeHandler handler = new WorkTypeHandler(this, new ArrayList<NameValuePair>());
        handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<CategoryEntity>()
        {
            @Override
            public void onPushDataEvent(List<CategoryEntity> list)
            {
                // Each push appends and nothing clears the list, so a second push would add its
                // rows after those of the first.
                skills.addAll(list);
                skilladapter.notifyDataSetChanged();
            }
        });
        handler.Start();
    }
}
