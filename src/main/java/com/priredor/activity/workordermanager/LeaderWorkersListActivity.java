/*
 * Screen that lists the workers under the current master: it requests the list through
 * LeaderWorkerList and shows it with LeaderWorkerListAdapter. Tapping a row opens WorkerActivity
 * with that worker's id, and the add button opens it without one. A RESULT_OK reply from
 * WorkerActivity rebuilds the screen, so onCreate runs again and the list is fetched anew.
 */
package com.priredor.activity.workordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priredor.R;
import com.priredor.adapter.LeaderWorkerListAdapter;
import com.priredor.app.App;
import com.priredor.entity.WorkerSelectEntity;
import com.priredor.handler.LeaderWorkerList;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LeaderWorkersListActivity extends FragmentActivity {

    private LeaderWorkerListAdapter workerAdapter;

    private ListView listView;

    private String workerId;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_worker_list);
        // Registers the activity with the App singleton.
        App.getInstance().addActivity(this);

        // The adapter starts with no data; rows appear only once the worker list arrives in the
        // listener below.
        workerAdapter=new LeaderWorkerListAdapter(null,this);

        listView=(ListView)findViewById(R.id.worker_list);

        listView.setAdapter(workerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A worker's row opens that worker's page.
                Intent intent = new Intent(LeaderWorkersListActivity.this, WorkerActivity.class);
                // The id comes from the adapter's item at the tapped position, so it matches the
                // row the user sees.
                intent.putExtra("workerId", ((WorkerSelectEntity) workerAdapter.getItem(position)).getWorkerId());
                // Both launches use request code 0, and onActivityResult looks only at the result
                // code.
                startActivityForResult(intent, 0);
            }
        });
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a worker id the page is the form that adds a worker.
                startActivityForResult(new Intent(LeaderWorkersListActivity.this, WorkerActivity.class), 0);
            }
        });

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The request carries the masterId saved in preferences.
        params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this.getApplicationContext()).getMasterId()));

        LeaderWorkerList handler = new LeaderWorkerList(this, App.WsMethod.jsLeaderWorkers, params);
        // The listener is attached before Start() so it is in place when results are delivered.
        handler.setOnLeaderWorkerListener(new LeaderWorkerList.LeaderWorkerListener() {
            @Override
            public void workers(List<WorkerSelectEntity> workers) {
                // Clearing first makes the new list replace, rather than extend, the rows already
                // shown.
                workerAdapter.clear();
                workerAdapter.setDatas(workers);
                workerAdapter.notifyDataSetChanged();
            }
        });
        handler.Start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A worker was added or deleted: the screen is made again, which asks for the list again.
        if (resultCode == RESULT_OK) {
            recreate();
        }
    }
}
