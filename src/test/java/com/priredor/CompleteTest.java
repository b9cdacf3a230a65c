/*
 * Checks work order completion on the order info screen under Robolectric against the stub server.
 * It covers each line's fees, completing all lines, a server refusal, an unfinished line that
 * needs a reason, a good that needs a completion photo picked from the album, the photo grid's
 * delete buttons, and a cancelled order's view. Tests edit a seeded order in the server's tables
 * before opening the screen, because the screen reads the order on setup. They then check the
 * status and line fields the server stored. Media serves the album's picture paths to the photo
 * picker.
 */
package com.priredor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priredor.activity.WorkOrderInfoActivity;
import com.priredor.view.photospicker.photoselector.model.PhotoModel;
import com.priredor.view.photospicker.photoselector.ui.PhotoSelectAdapter;
import com.priredor.view.photospicker.photoselector.ui.PhotoSelectorActivity;
import com.priredor.view.photospicker.photoselector.ui.PhotosPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CompleteTest extends AppTestCase {

    /**
     * Logs in, then opens the screen with the given action and fixed customer details. The line
     * rows appear only after the server answers, so the test waits for their count.
     */
    private WorkOrderInfoActivity open(String id, String action) throws Exception {
        loginAs("13800000001");
        Intent intent = new Intent(app, WorkOrderInfoActivity.class).putExtra("action", action).putExtra("workorderid", id)
                .putExtra("customername", "刘女士").putExtra("phone", "13911110002").putExtra("address", "中关村");
        WorkOrderInfoActivity a = Robolectric.buildActivity(WorkOrderInfoActivity.class, intent).setup().get();
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.llItems)).getChildCount() > 0);
        return a;
    }

    private JsonObject order(String id) {
        return server.find("workOrders", "ID", id);
    }

    /**
     * Row i of the completion list, which holds one row per order line.
     */
    private View completeRow(WorkOrderInfoActivity a, int i) {
        return ((LinearLayout) a.findViewById(R.id.llCompleteItems)).getChildAt(i);
    }

    @Test
    public void everyItemDoneCompletesTheOrder() throws Exception {
        // Fees are put on the server rows before opening, because the screen reads them on setup.
        order("1").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("HANDLE_INSTALL_FEE", "150.00");
        JsonObject second = order("1").getAsJsonArray("items").get(1).getAsJsonObject();
        for (String fee : new String[]{"HANDLE_REMOTE_FEE", "HANDLE_SECOND_FEE", "HANDLE_SMALL_FEE", "HANDLE_OLD_FEE"}) {
            second.addProperty(fee, "10.00");
        }
        second.addProperty("HANDLE_TOTAL", "40.00");
        WorkOrderInfoActivity a = open("1", "0");
        assertEquals("美的空调KFR-35GW", text(a, R.id.lblGoodsName));
        // findViewById on the activity returns the first line's row, which shows only the install
        // fee.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layInstallFee).getVisibility());
        assertEquals("150.00", text(a, R.id.lblInstallFee));
        assertEquals(View.GONE, a.findViewById(R.id.layRemoteFee).getVisibility());
        // the second line's remote, second and small fee rows show, and its old-fee row its old fee
        View row = ((LinearLayout) a.findViewById(R.id.llItems)).getChildAt(1);
        for (int id : new int[]{R.id.layRemoteFee, R.id.laySecondFee, R.id.laySmallFee}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
        assertEquals("10.00", ((TextView) row.findViewById(R.id.lblOldFee)).getText().toString());
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.llCompleteItems)).getChildCount());
        a.findViewById(R.id.btnComplete).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Completing every line sets the order's status to 90 and marks each line signed.
        assertEquals("90", order("1").get("STATUS_CODE").getAsString());
        assertEquals("1", order("1").getAsJsonArray("items").get(1).getAsJsonObject().get("IS_SIGN").getAsString());
    }

    @Test
    public void completedOrderIsRefusedByTheServer() throws Exception {
        WorkOrderInfoActivity a = open("3", "0");
        a.findViewById(R.id.btnComplete).performClick();
        waitForToast("工单已完成");
        assertFalse(a.isFinishing());
    }

    @Test
    public void itemNotDoneAsksForReasonAndSendsIt() throws Exception {
        WorkOrderInfoActivity a = open("2", "0");
        ((CheckBox) completeRow(a, 0).findViewById(R.id.cb_checkBox)).performClick();
        assertEquals("请输入未完成原因", ShadowToast.getTextOfLatestToast());
        // Clearing the toast lets the next assertion prove that the complete button shows the
        // message again, not the one left from the tick.
        ShadowToast.reset();
        a.findViewById(R.id.btnComplete).performClick();
        assertEquals("请输入未完成原因", ShadowToast.getTextOfLatestToast());

        // The reason row opens a dialog list, and item 1 is the reason that gets sent.
        completeRow(a, 0).findViewById(R.id.ll_source).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lstItem);
        shadowOf(reasons).performItemClick(1);
        assertEquals("超出服务区域", ((TextView) completeRow(a, 0).findViewById(R.id.tv_source)).getText().toString());
        a.findViewById(R.id.btnComplete).performClick();
        waitFor(a::isFinishing);
        JsonObject item = order("2").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("超出服务区域", item.get("INSTALL_UNCOM_REASON").getAsString());
        // The unfinished line is stored unsigned with its reason, and the order gets status 30.
        assertEquals("0", item.get("IS_SIGN").getAsString());
        assertEquals("30", order("2").get("STATUS_CODE").getAsString());
        assertEquals("未完成", order("2").get("STATUS_DISPLAY").getAsString());
    }

    @Test
    public void goodNamedByCompletePhotoNumberNeedsAPhotoPickedInTheAlbum() throws Exception {
        File photo = new File(app.getCacheDir(), "a.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The album lists two paths. The first has no file and the second is the three-byte file
        // just written. Registering the provider under the media authority makes MediaStore
        // queries reach it.
        Media.paths = new String[]{"/sdcard/DCIM/none.jpg", photo.getPath()};
        Robolectric.setupContentProvider(Media.class, "media");
        // Giving the line this good's name makes the screen require a completion photo before it
        // completes.
        order("2").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("GOODS_NAME", "九牧面盆龙头");
        WorkOrderInfoActivity a = open("2", "0");
        a.findViewById(R.id.btnComplete).performClick();
        assertEquals("请上传完工照片", ShadowToast.getTextOfLatestToast());

        ((GridView) a.findViewById(R.id.gvPhoto)).performItemClick(null, 0, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imgFolder).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is told to allow at most six photos.
        assertEquals(6, pick.intent.getIntExtra("key_max", 0));
        PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, pick.intent).setup().get();
        GridView photos = selector.findViewById(R.id.gvPhotos);
        waitFor(() -> photos.getCount() == 2);
        // Position 1 is the path whose file exists.
        photos.performItemClick(null, 1, 1);
        selector.findViewById(R.id.btnOk).performClick();
        shadowOf(a).receiveResult(pick.intent, RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(2, ((GridView) a.findViewById(R.id.gvPhoto)).getCount());

        a.findViewById(R.id.btnComplete).performClick();
        waitFor(a::isFinishing);
        // After the picked photo, the server stores one completion image and completes the order
        // with status 90.
        assertEquals(1, order("2").get("COMPLETE_IMAGES").getAsInt());
        assertEquals("90", order("2").get("STATUS_CODE").getAsString());
    }

    @Test
    public void photosCanBeDeletedAgainAfterAViewOnlySpell() throws Exception {
        WorkOrderInfoActivity a = open("2", "0");
        ArrayList<PhotoModel> picked = new ArrayList<PhotoModel>();
        picked.add(new PhotoModel(new File(app.getCacheDir(), "a.jpg").getPath()));
        // Feeds a picked photo straight in as the popup's result, skipping the picker.
        shadowOf(a).callOnActivityResult(PhotosPopupWindow.REQ_CHOISE_PHOTO, RESULT_OK, new Intent().putExtra("photos", picked));
        GridView grid = (GridView) a.findViewById(R.id.gvPhoto);
        PhotoSelectAdapter adapter = (PhotoSelectAdapter) grid.getAdapter();
        for (boolean viewOnly : new boolean[]{true, false}) {
            // IsView switches the adapter between viewing and editing. After each switch, the grid
            // is measured and laid out so its first child is rebuilt, and the delete button is
            // hidden only while viewing.
            adapter.IsView = viewOnly;
            adapter.notifyDataSetChanged();
            grid.measure(480, 800);
            grid.layout(0, 0, 480, 800);
            assertEquals(viewOnly ? View.GONE : View.VISIBLE, grid.getChildAt(0).findViewById(R.id.delete).getVisibility());
        }
    }

    @Test
    public void cancelledOrderShowsItsLinesWithoutCompleting() throws Exception {
        // The cancelled order's line gets an old fee, so its old-fee row must show.
        server.find("cancelWorkOrders", "ID", "91").getAsJsonArray("detail").get(0).getAsJsonObject().addProperty("handleOldFee", "30.00");
        WorkOrderInfoActivity a = open("91", "cancel");
        assertEquals("格力空调KFR-26GW", text(a, R.id.lblGoodsName));
        assertEquals("1", text(a, R.id.lblCount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layOldFee).getVisibility());
        assertEquals("30.00", text(a, R.id.lblOldFee));
        // A cancelled order hides the whole completion part.
        assertEquals(View.GONE, a.findViewById(R.id.llComplete).getVisibility());
    }

    /** The phone's pictures. */
    public static class Media extends ContentProvider {
        /**
         * Set by a test before the provider is registered. Each query returns one row per path.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns, and only the DATA column of each row
            // is filled, so the projection must name DATA.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                Object[] row = new Object[projection.length];
                row[cursor.getColumnIndex(MediaStore.Images.Media.DATA)] = path;
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries are served.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
