/*
 * Exercises the server list screen and the database copy it reads from. fill takes the add/edit
 * intent that the last click started for a result. It enters a name, the loopback address, a port
 * and the default flag, submits, and hands RESULT_OK back to the list. The first test adds, edits
 * and deletes entries, checking the row count and the server address saved in PreferencesManager.
 * The second test makes the first database copy fail partway and checks that a later initDb call
 * leaves a usable list.
 */
package com.priredor;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.priredor.activity.ServerActivity;
import com.priredor.activity.ServerAddActivity;
import com.priredor.db.DbHelper;
import com.priredor.tool.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServerSettingTest extends AppTestCase {

    private ListView list(ServerActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lstServer);
        // populateItems must run before any getChildAt, so the helper is called again after every
        // change instead of keeping one list reference.
        shadowOf(list).populateItems();
        return list;
    }

    /** Fills the add/edit screen opened by the last click and hands its result back. */
    private void fill(ServerActivity activity, String name, String port, boolean isDefault) {
        // Reads the next intent started for a result, so fill must follow exactly one click on add
        // or on edit.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ServerAddActivity add = Robolectric.buildActivity(ServerAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.txtName)).setText(name);
        ((EditText) add.findViewById(R.id.txtIp)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.txtPort)).setText(port);
        ((CheckBox) add.findViewById(R.id.chkDefault)).setChecked(isDefault);
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The list gets back the same request intent with no data, so its reaction can rest only
        // on the result code.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void addEditAndDeleteChangeTheListAndTheSetting() {
        ServerActivity activity = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // One server entry exists before any change.
        assertEquals(1, list(activity).getAdapter().getCount());

        activity.findViewById(R.id.btnAdd).performClick();
        fill(activity, "测试服务器", "18081", true);
        assertEquals(2, list(activity).getAdapter().getCount());
        assertEquals("http://127.0.0.1:18081/", PreferencesManager.getInstance(app).getServer());

        // Row 1 is the entry just added; editing it with a new port while default stays checked
        // replaces the saved address.
        list(activity).getChildAt(1).findViewById(R.id.lblEdit).performClick();
        fill(activity, "测试服务器", "18082", true);
        assertEquals("http://127.0.0.1:18082/", PreferencesManager.getInstance(app).getServer());

        // Row 0 is the initial entry; its delete asks for confirmation in a dialog, and afterwards
        // only the edited entry remains at position 0.
        list(activity).getChildAt(0).findViewById(R.id.lblDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("测试服务器", ((com.priredor.entity.ServerEntity) list(activity).getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aCopyOfTheDatabaseCutOffMidwayIsMadeAgainAtTheNextStart() {
        DbHelper.deleteDb();
        final Resources res = app.getResources();
        // the storage fills up after the first 4096 bytes of the shipped database
        DbHelper.initDb(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new FilterInputStream(res.openRawResource(id)) {
                            // Bytes still allowed; each read subtracts what it returned.
                            int left = 4096;

                            @Override
                            public int read(byte[] b) throws IOException {
                                // Once the budget is spent, the next read throws, as a full disk
                                // would partway through a copy.
                                if (left == 0) {
                                    throw new IOException("No space left on device");
                                }
                                // Reads are capped to the remaining budget, so with 4096 left and
                                // an 8192-byte buffer only 4096 bytes come back and the next call
                                // throws. Only read(byte[]) is overridden, so the budget applies
                                // only when the copy reads through that form.
                                int len = super.read(b, 0, Math.min(b.length, left));
                                left -= len;
                                return len;
                            }
                        };
                    }
                };
            }
        });
        try {
            // A second initDb with the plain app context must replace the cut-off copy; the single
            // entry in the list shows that the database opened with its shipped contents.
            DbHelper.initDb(app);
            ServerActivity activity = Robolectric.buildActivity(ServerActivity.class).setup().get();
            assertEquals(1, list(activity).getAdapter().getCount());
        } finally {
            DbHelper.deleteDb(); // a cut-off copy left here would fail the next tests' start
        }
    }
}
