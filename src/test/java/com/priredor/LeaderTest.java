/*
 * Tests the team leader's side of the app after logging in with the leader's number. It covers the
 * hub's work-order list, order detail and dispatching, the workers list, a worker's page with
 * locking and deletion, and the form that adds a worker. Rows are found by their text rather than
 * their position, and choices in a ListSelectDialog are made through pick. Results are checked in
 * the test server's "workOrders", "workers" and "masters" tables.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priredor.activity.HomeActivity;
import com.priredor.activity.workordermanager.LeaderWorkOrderDetailActivity;
import com.priredor.activity.workordermanager.LeaderWorkersListActivity;
import com.priredor.activity.workordermanager.WorkerActivity;
import com.priredor.entity.ItemEntity;
import com.priredor.view.InfoDialog;
import com.priredor.view.ListSelectDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LeaderTest extends AppTestCase {

    /** The row of the list whose view viewId shows text, or null. */
    private static View row(ListView list, int viewId, String text) {
        // populateItems makes the ListView create its child views so that getChildAt can reach
        // them; only rows created this way are searched, and the first row whose text contains the
        // given text wins, so a short text can match more than one row.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the named item in the ListSelectDialog that is showing. */
    private static void pick(String name) throws Exception {
        // Waits until the latest dialog is a showing ListSelectDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstItem);
        // The adapter is searched by item name instead of the row views, so items not laid out can
        // still be picked; the click passes a null view, and the test fails if no item has that
        // name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ItemEntity) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + name);
    }

    private static boolean shows(Activity a, int id, String text) {
        return text(a, id).contains(text);
    }

    /**
     * Logs in as the leader before the screen is built, so the screen reads the leader's session,
     * then starts the screen with one string extra.
     */
    private <T extends Activity> T open(Class<T> type, String key, String value) {
        loginAs("13900000001");
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra(key, value)).setup().get();
    }

    @Test
    public void leaderSeesTheTeamsOrdersWithTheirWorkers() throws Exception {
        loginAs("13900000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.lstWorkOrder);
        // Five orders are expected. An undispatched order hides the worker-name block, and a
        // dispatched one shows the worker's name and phone.
        waitFor(() -> list.getCount() == 5);
        View undispatched = row(list, R.id.order_no, "WO20261210901");
        assertEquals(View.GONE, undispatched.findViewById(R.id.layout_work_name).getVisibility());
        View dispatched = row(list, R.id.order_no, "WO20261205004");
        assertEquals("李师傅", ((TextView) dispatched.findViewById(R.id.work_name)).getText().toString());
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.layout_work_phone).getVisibility());

        // Position 0 is passed whatever the row's index; only the class of the started screen is
        // checked.
        list.performItemClick(undispatched, 0, 0);
        assertEquals(LeaderWorkOrderDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The workers button is visible to the leader and opens the workers list.
        home.findViewById(R.id.btnWorkers).performClick();
        assertEquals(LeaderWorkersListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheOrderAndDispatchingItShowsThePickedWorker() throws Exception {
        // Order 901 starts undispatched. Picking a worker in the dispatch dialog must show that
        // worker on the screen and change the order's status. The order's MASTER_ID on the server
        // becomes "1002", the worker id that the workers list gives the same worker further down.
        LeaderWorkOrderDetailActivity a = open(LeaderWorkOrderDetailActivity.class, "id", "901");
        waitFor(() -> shows(a, R.id.lblDetail, "WO20261210901"));
        assertTrue(shows(a, R.id.lblDetail, "周先生"));
        assertEquals("未派单", text(a, R.id.lblWorker));

        a.findViewById(R.id.btnDispatch).performClick();
        pick("李师傅");
        waitFor(() -> shows(a, R.id.lblWorker, "李师傅"));
        assertTrue(shows(a, R.id.lblDetail, "状态：待预约"));
        assertEquals("1002", server.find("workOrders", "ID", "901").get("MASTER_ID").getAsString());
    }

    @Test
    public void unknownOrderShowsTheServersInfo() throws Exception {
        // For an order id the server does not know, its message is shown as a toast and the worker
        // label keeps its undispatched text.
        LeaderWorkOrderDetailActivity a = open(LeaderWorkOrderDetailActivity.class, "id", "999");
        waitForToast("工单不存在");
        assertEquals("未派单", text(a, R.id.lblWorker));
    }

    @Test
    public void workersListShowsTheTeamAndOpensAWorkersPageOrTheAddForm() throws Exception {
        loginAs("13900000001");
        LeaderWorkersListActivity a = Robolectric.buildActivity(LeaderWorkersListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.worker_list);
        // The list holds three people, the leader included; each worker's row shows that worker's
        // order count.
        waitFor(() -> list.getCount() == 3);
        assertEquals("2", ((TextView) row(list, R.id.worker_name, "张师傅").findViewById(R.id.work_count)).getText().toString());
        assertEquals("1", ((TextView) row(list, R.id.worker_name, "李师傅").findViewById(R.id.work_count)).getText().toString());
        assertTrue(row(list, R.id.worker_name, "王队长") != null);

        View li = row(list, R.id.worker_name, "李师傅");
        // The position is taken from indexOfChild so that the adapter item matches the clicked
        // row; the worker's page gets that worker's id as workerId.
        list.performItemClick(li, list.indexOfChild(li), 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("workerId"));
        // The add button opens the same page with no workerId, which is what makes it the blank
        // form.
        a.findViewById(R.id.btnAdd).performClick();
        assertNull(shadowOf(a).getNextStartedActivity().getStringExtra("workerId"));
    }

    @Test
    public void workersPageShowsTheDetailsAndTheWorkersOrders() throws Exception {
        WorkerActivity a = open(WorkerActivity.class, "workerId", "1001");
        // Both the detail and the info text are awaited before checking; the area line joins
        // province, city and district with spaces.
        waitFor(() -> shows(a, R.id.lblDetail, "张师傅") && shows(a, R.id.lblInfo, "空调安装"));
        assertTrue(shows(a, R.id.lblDetail, "北京安装一队"));
        assertTrue(shows(a, R.id.lblDetail, "北京市 北京市 朝阳区"));
        ListView orders = a.findViewById(R.id.lstOrders);
        // The worker's orders list has three rows, and the row for the given number shows its
        // status.
        waitFor(() -> orders.getCount() == 3);
        View row = row(orders, R.id.lblNumber, "WO20261203002");
        assertEquals("已预约", ((TextView) row.findViewById(R.id.lblStatus)).getText().toString());
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void unknownWorkersPageShowsTheErrorAndNoOrders() throws Exception {
        // For an unknown worker the error toast appears, the detail stays empty and no orders are
        // listed.
        WorkerActivity a = open(WorkerActivity.class, "workerId", "999");
        waitForToast("获取数据异常，请稍后重试");
        assertEquals("", text(a, R.id.lblDetail));
        assertEquals(0, ((ListView) a.findViewById(R.id.lstOrders)).getCount());
    }

    @Test
    public void lockingUnlockingAndDeletingChangeTheServersData() throws Exception {
        WorkerActivity a = open(WorkerActivity.class, "workerId", "1002");
        waitFor(() -> shows(a, R.id.lblDetail, "李师傅"));
        // Each click toggles the lock: the label switches and the server's "locking" field goes to
        // "1" and back to "0".
        TextView lock = a.findViewById(R.id.btnLock);
        lock.performClick();
        waitFor(() -> "解锁".equals(lock.getText().toString()));
        // The profile object is read only once and checked again after the second click, so the
        // check relies on the server changing that object in place.
        JsonObject profile = server.find("workers", "masterId", "1002");
        assertEquals("1", profile.get("locking").getAsString());
        lock.performClick();
        waitFor(() -> "锁定".equals(lock.getText().toString()));
        assertEquals("0", profile.get("locking").getAsString());

        // Deleting takes a confirmation; the page then finishes with RESULT_OK and the server
        // marks the profile with isDelete "1".
        a.findViewById(R.id.btnDelete).performClick();
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", profile.get("isDelete").getAsString());
    }

    @Test
    public void addedWorkerWithTypeOrganisationAndAreaIsInTheList() throws Exception {
        loginAs("13900000001");
        ActivityController<LeaderWorkersListActivity> list = Robolectric.buildActivity(LeaderWorkersListActivity.class).setup();
        // The form is built from the exact intent the list started, so the result can later be
        // delivered to the list against that intent.
        list.get().findViewById(R.id.btnAdd).performClick();
        Intent form = shadowOf(list.get()).getNextStartedActivity();
        WorkerActivity a = Robolectric.buildActivity(WorkerActivity.class, form).setup().get();
        ((EditText) a.findViewById(R.id.txtName)).setText("赵师傅");
        ((EditText) a.findViewById(R.id.txtPhone)).setText("13800000001");
        // Work type, organisation, province, city and district are each chosen through a picker,
        // in this order.
        a.findViewById(R.id.tvWorkType).performClick();
        pick("灯具安装");
        a.findViewById(R.id.tvOrganize).performClick();
        pick("北京安装一队");
        a.findViewById(R.id.tvProvince).performClick();
        pick("北京市");
        a.findViewById(R.id.tvCity).performClick();
        pick("北京市");
        a.findViewById(R.id.tvDistrict).performClick();
        pick("朝阳区");
        // The first submit uses the number the seeded worker logs in with, so the server refuses
        // it, its message is shown as a toast, and the form stays open.
        a.findViewById(R.id.btnSubmit).performClick();
        waitForToast("该手机号已注册");
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.txtPhone)).setText("13800000009");
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(a::isFinishing);
        // After a successful submit, the new master belongs to leader "2001". The profile must
        // hold the ids and names stored for the picked type, organisation and district.
        JsonObject master = server.find("masters", "phone", "13800000009");
        assertEquals("2001", master.get("leaderId").getAsString());
        JsonObject profile = server.find("workers", "masterId", master.get("masterId").getAsString());
        assertEquals("3", profile.get("workType").getAsString());
        assertEquals("北京安装一队", profile.get("masterFrom").getAsString());
        assertEquals("朝阳区", profile.get("serviceDistrict").getAsString());
        assertEquals("3", profile.get("districtId").getAsString());

        // Handing RESULT_OK to the list makes it load the team again, and the new worker appears.
        shadowOf(list.get()).receiveResult(form, Activity.RESULT_OK, null);
        waitFor(() -> row((ListView) list.get().findViewById(R.id.worker_list), R.id.worker_name, "赵师傅") != null);
    }
}
