/*
 * Exercises a work order's cost adjustment under Robolectric against the stub server. It covers
 * choosing between tracking and a new application from the order detail, tracking seeded
 * adjustments, withdrawing one, applying with types, remark and picture, changing an existing one,
 * and removing a picture in preview. The private helpers open each screen and run the main looper
 * until the server's answer has filled it, so tests can read fields at once. Results are checked
 * on screen and in the stub server's adjustments table, which each test starts with two rows.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.sdk.android.msf.activity.MImgActivity;
import com.alibaba.sdk.android.msf.dialog.PicDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdjustTest extends AppTestCase {

    /**
     * Opens tracking for the order with type 1. The sign time label stays empty until the server's
     * answer is shown, so once it fills, the other fields can be read too.
     */
    private ApplyAdjustDetailsActivity2 track(String orderNo) throws Exception {
        Intent intent = new Intent(app, ApplyAdjustDetailsActivity2.class).putExtra("orderNo", orderNo).putExtra("type", "1");
        ApplyAdjustDetailsActivity2 a = Robolectric.buildActivity(ApplyAdjustDetailsActivity2.class, intent).setup().get();
        waitFor(() -> !text(a, R.id.tv_work_sign_time).isEmpty());
        return a;
    }

    /**
     * Intent for the application form of the order that the detail screen sends to the form, not
     * to tracking.
     */
    private Intent newApplication() {
        return new Intent(app, ApplyAdjustActivity.class).putExtra("orderNo", "WO20261203002").putExtra("type", "1");
    }

    /** Adds the picture at uri to the form's grid through its camera cell and the picker's answer. */
    private static void addPicture(ApplyAdjustActivity a, Uri uri) {
        GridView photos = (GridView) a.findViewById(R.id.gv_adjust_photos);
        // The camera cell is the grid's last cell. Its view is built straight from the adapter
        // because the grid is never laid out here.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(R.id.btn_camer).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PicDialog.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is handed back as the form's activity result, with the picture's uri
        // as data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private ApplyAdjustActivity applyForm(Intent intent) throws Exception {
        ApplyAdjustActivity a = Robolectric.buildActivity(ApplyAdjustActivity.class, intent).setup().get();
        // The adjustment types come from the server, so the form is used only once the list has
        // rows.
        waitFor(() -> ((ListView) a.findViewById(R.id.lst_adjust_type)).getAdapter().getCount() > 0);
        return a;
    }

    private Intent adjustFromDetail(String id, String orderNo) throws Exception {
        Intent intent = new Intent(app, InfoActivity.class).putExtra("orderNo", orderNo).putExtra("workorderid", id).putExtra("isPush", true);
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The customer name fills once the order is loaded, so the adjust button is clicked only
        // after that.
        waitFor(() -> !text(a, R.id.lblCustomerName).isEmpty());
        a.findViewById(R.id.btnAdjust).performClick();
        // The next activity starts only after an answer arrives, so it is waited for. peek leaves
        // the intent in place for the get below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void detailTracksTheOrdersAdjustmentOrAppliesForOne() throws Exception {
        loginAs("13800000001");
        // Order 1 has a seeded adjustment, so its button opens tracking. Order 2 has none, so it
        // opens the form for its own order number with type 1.
        assertEquals(ApplyAdjustDetailsActivity2.class.getName(), adjustFromDetail("1", "WO20261201001").getComponent().getClassName());
        Intent apply = adjustFromDetail("2", "WO20261203002");
        assertEquals(ApplyAdjustActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("WO20261203002", apply.getStringExtra("orderNo"));
        assertEquals("1", apply.getStringExtra("type"));
    }

    @Test
    public void trackingShowsTheSeededAdjustmentAndOpensItsPictures() throws Exception {
        loginAs("13800000001");
        ApplyAdjustDetailsActivity2 a = track("WO20261201001");
        assertEquals("2026-12-02 09:30:00", text(a, R.id.tv_work_sign_time));
        assertEquals("远程费", text(a, R.id.tv_work_sign_details));
        assertEquals("费用申请中", text(a, R.id.tv_work_sign_status));
        assertEquals("客户住址超出服务范围15公里", text(a, R.id.ed_money_update));
        // While the adjustment is still pending, both changing it and withdrawing it are enabled.
        assertTrue(a.findViewById(R.id.btn_apply).isEnabled() && a.findViewById(R.id.btn_backout).isEnabled());

        GridView grid = (GridView) a.findViewById(R.id.details_grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 is the second picture. The viewer gets its url as the server address plus the
        // stored file path.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(server.address() + "files/adjust/1-2.png", image.getStringExtra("url"));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        viewer.findViewById(R.id.iv_image).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void reviewedAdjustmentDisablesApplyAndBackOut() throws Exception {
        loginAs("13800000001");
        // This order's adjustment has a final status, so both actions are disabled and the picture
        // grid is hidden.
        ApplyAdjustDetailsActivity2 a = track("WO20261120003");
        assertEquals("审核成功", text(a, R.id.tv_work_sign_status));
        assertFalse(a.findViewById(R.id.btn_apply).isEnabled());
        assertFalse(a.findViewById(R.id.btn_backout).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.details_grid_view).getVisibility());
    }

    @Test
    public void backingOutWithdrawsTheAdjustmentAndCloses() throws Exception {
        loginAs("13800000001");
        ApplyAdjustDetailsActivity2 a = track("WO20261201001");
        a.findViewById(R.id.btn_backout).performClick();
        waitFor(a::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing keeps the server row and sets its status to 30.
        assertEquals("30", server.find("adjustments", "ethcid", "1").get("ethcTmallStatus").getAsString());

        // A fresh tracking screen for the same order then finds no adjustment and only shows a
        // toast, so the test waits for the toast, not a field.
        Intent intent = new Intent(app, ApplyAdjustDetailsActivity2.class).putExtra("orderNo", "WO20261201001").putExtra("type", "1");
        Robolectric.buildActivity(ApplyAdjustDetailsActivity2.class, intent).setup();
        waitForToast("该工单暂无费用调整");
    }

    @Test
    public void applyingWithTypeRemarkAndPictureCreatesTheTrackedAdjustment() throws Exception {
        loginAs("13800000001");
        ApplyAdjustActivity a = applyForm(newApplication());
        ListView types = (ListView) a.findViewById(R.id.lst_adjust_type);
        assertEquals(3, types.getAdapter().getCount());
        // Item 1 of the three types is the one tracking shows later.
        shadowOf(types).performItemClick(1);
        ((EditText) a.findViewById(R.id.ed_remark)).setText("空调外机需吊装");

        File picture = new File(app.getFilesDir(), "adjust.png");
        // Copying a seeded server picture gives the upload real image bytes.
        Files.copy(Paths.get("stubs/server/files/adjust/1-1.png"), picture.toPath());
        addPicture(a, Uri.fromFile(picture));

        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        ApplyAdjustDetailsActivity2 t = track("WO20261203002");
        assertEquals("高空作业费", text(t, R.id.tv_work_sign_details));
        assertEquals("费用申请中", text(t, R.id.tv_work_sign_status));
        assertEquals("空调外机需吊装", text(t, R.id.ed_money_update));
        GridView grid = (GridView) t.findViewById(R.id.details_grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        // The grid's items are full urls. Stripping the server address leaves the path under
        // stubs/server where the stub stored the upload, and its bytes must equal the picked
        // file's.
        String file = ((String) grid.getAdapter().getItem(0)).substring(server.address().length());
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(Paths.get("stubs/server", file))));
    }

    @Test
    public void applyFromTrackingChangesTheSameAdjustment() throws Exception {
        loginAs("13800000001");
        ApplyAdjustDetailsActivity2 t = track("WO20261201001");
        t.findViewById(R.id.btn_apply).performClick();
        Intent intent = shadowOf(t).getNextStartedActivity();
        // The apply button passes the current type code and adjustment id, so the form edits that
        // adjustment and does not create a new one.
        assertEquals("YC", intent.getStringExtra("code"));
        assertEquals("1", intent.getStringExtra("ethcid"));
        ApplyAdjustActivity a = applyForm(intent);
        ListView types = (ListView) a.findViewById(R.id.lst_adjust_type);
        // From those extras, the form preselects the saved type and refills the saved remark.
        assertTrue(((com.priredor.tool.CheckBoxAdapter) types.getAdapter()).getItem(0).isSelect());
        assertEquals("客户住址超出服务范围15公里", text(a, R.id.ed_remark));

        shadowOf(types).performItemClick(2);
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        JsonObject row = server.find("adjustments", "ethcid", "1");
        // Codes and names are stored comma-joined: the saved type first, then the one clicked at
        // item 2.
        assertEquals("YC,CC", row.get("ethcAdjType").getAsString());
        assertEquals("远程费,拆旧费", row.get("codeName").getAsString());
        // No picture was added, so the adjustment keeps its two pictures, and the table still
        // holds only its two seeded rows.
        assertEquals(2, row.getAsJsonArray("files").size());
        assertEquals(2, server.table("adjustments").size());
    }

    @Test
    public void submitWithoutTypeIsRefusedAndStays() throws Exception {
        loginAs("13800000001");
        ApplyAdjustActivity a = applyForm(newApplication());
        a.findViewById(R.id.btn_submit).performClick();
        // Without a selected type, the form refuses before sending anything, so the table keeps
        // its two rows.
        waitForToast("请选择调整类型");
        assertFalse(a.isFinishing());
        assertEquals(2, server.table("adjustments").size());
    }

    /**
     * Native graphics make the JPEG really encoded, so the grid cell and the preview can decode it
     * into drawables.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureRemovedInPreviewLeavesTheGrid() throws Exception {
        loginAs("13800000001");
        ApplyAdjustActivity a = applyForm(newApplication());
        File picture = new File(app.getFilesDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.fromFile(picture);
        addPicture(a, uri);
        GridView photos = (GridView) a.findViewById(R.id.gv_adjust_photos);
        // Two cells: the picture, then the camera cell after it.
        assertEquals(2, photos.getAdapter().getCount());
        View cell = photos.getAdapter().getView(0, null, photos);
        assertNotNull(((ImageView) cell.findViewById(R.id.msf_gridImageView)).getDrawable());
        cell.findViewById(R.id.msf_imgebtn).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        // The preview receives the same uri that the grid cell shows.
        assertEquals(uri, preview.getParcelableExtra("uri"));
        MImgActivity m = Robolectric.buildActivity(MImgActivity.class, preview).setup().get();
        assertNotNull(((ImageView) m.findViewById(R.id.msf_img)).getDrawable());
        m.findViewById(R.id.msf_img_delete).performClick();
        assertTrue(m.isFinishing());
        // The preview's result code and intent are passed back to the form by hand, and deleting
        // leaves only the camera cell, whose item is null.
        shadowOf(a).receiveResult(preview, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals(1, photos.getAdapter().getCount());
        assertEquals(null, photos.getAdapter().getItem(0));
    }
}
