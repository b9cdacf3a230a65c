package com.priredor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.priredor.db.DbHelper;
import com.priredor.db.LocalDataManager;
import com.priredor.server.StubServer;
import com.priredor.tool.PreferencesManager;
import com.priredor.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server: each test starts from the
 * shipped database and the seeded server data, with the server setting pointing at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        app = RuntimeEnvironment.getApplication();
        DbHelper.deleteDb();
        DbHelper.initDb(app);
        // the preferences object outlives a test's application, so it is emptied here
        PreferencesManager.getInstance(app).clear();
        new LocalDataManager(app).loadServerConfig();
        PreferencesManager.getInstance(app).setServer(server.address());
    }

    /** Stores the session of a seeded master, as a login does. */
    protected void loginAs(String phone) {
        com.google.gson.JsonObject m = server.find("masters", "phone", phone);
        PreferencesManager pm = PreferencesManager.getInstance(app);
        pm.setPhone(phone);
        pm.setMasterId(m.get("masterId").getAsString());
        pm.setOMSMasterId(m.get("omsMasterId").getAsString());
        pm.setName(m.get("name").getAsString());
        pm.setUserType(m.get("userType").getAsInt());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list (or the list of a PullToRefreshListView) of the given id, with its rows made. */
    protected static ListView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        ListView list = view instanceof ListView ? (ListView) view : ((PullToRefreshListView) view).getRefreshableView();
        shadowOf(list).populateItems();
        return list;
    }
}
