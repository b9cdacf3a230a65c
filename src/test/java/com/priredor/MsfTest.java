/*
 * Drives the picture and skill screens under Robolectric, using the setup AppTestCase provides.
 * The first test follows a photo request from the dialog into the camera screen. It checks that
 * the shot file exists and that one usertask row for the logged-in mobile was written to the
 * content provider. It then feeds the camera's result back to the dialog and checks that the
 * dialog passes on the same Uri. The other tests check that backing out of the camera finishes
 * with a cancel, and that a second skill click moves the activated state from the first row to the
 * second.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.alibaba.sdk.android.msf.activity.CameraActivity;
import com.alibaba.sdk.android.msf.activity.SkillActivity;
import com.alibaba.sdk.android.msf.dialog.PicDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MsfTest extends AppTestCase {

    @Test
    public void cameraPictureIsKeptInTheProviderAndReturnedThroughThePicker() throws Exception {
        loginAs("13800000001");
        // The hidePic extra is expected to hide the album button, which leaves only the camera
        // path that the rest of the test follows.
        PicDialog dialog = Robolectric.buildActivity(PicDialog.class,
                new Intent(app, PicDialog.class).putExtra("hidePic", true)).setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.msf_btn_album).getVisibility());
        dialog.findViewById(R.id.msf_btn_camera).performClick();
        // The intent the dialog started is reused to build the camera screen, so the camera gets
        // exactly the extras the dialog sent.
        Intent take = shadowOf(dialog).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, take).setup().get();
        camera.findViewById(R.id.msf_camera_take).performClick();
        assertTrue(camera.isFinishing());
        Uri picture = shadowOf(camera).getResultIntent().getData();
        assertTrue(new File(picture.getPath()).isFile());

        // Reads the provider table directly through the app's resolver; exactly one row is
        // expected, so a leftover row or a doubled insert would fail the count.
        Uri table = Uri.parse("content://com.priredor.com.alibaba.sdk.android.msf.provider/usertask");
        Cursor c = app.getContentResolver().query(table, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("13800000001", c.getString(c.getColumnIndex("mobile")));
        assertEquals("OMS1001", c.getString(c.getColumnIndex("vcode")));
        // Right after the shot the row holds the owner's mobile and the code, with imgb64 still
        // empty and flag at 0.
        assertEquals("", c.getString(c.getColumnIndex("imgb64")));
        assertEquals(0, c.getInt(c.getColumnIndex("flag")));
        c.close();

        // Hands the camera's result intent back to the dialog under the same request intent the
        // dialog started, as the system would on return.
        shadowOf(dialog).receiveResult(take, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(picture, shadowOf(dialog).getResultIntent().getData());
    }

    @Test
    public void cameraBackKeepsNothing() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.msf_camera_back).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void pickingASkillHighlightsIt() throws Exception {
        SkillActivity a = Robolectric.buildActivity(SkillActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.msf_skill_list);
        // The skill list fills after setup, so rows are looked up only once the adapter count
        // equals the size of the server's workTypes table.
        waitFor(() -> list.getAdapter().getCount() == server.table("workTypes").size());
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        // Populating again after the clicks rebuilds the row views, so their activated state
        // reflects the second pick and not the first.
        shadowOf(list).populateItems();
        assertTrue(list.getChildAt(1).isActivated());
        assertFalse(list.getChildAt(0).isActivated());
    }
}
