/*
 * Covers the login screen, the version check made when it opens, and the password reset screen,
 * against the base class's test server. A successful login is checked through PreferencesManager
 * and Preference as well as the screen it starts. Failures are checked through toasts and the
 * screen staying open.
 */
package com.priredor;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priredor.activity.HomeActivity;
import com.priredor.activity.LoginActivity;
import com.priredor.activity.PasswordActivity;
import com.priredor.net.HttpThread;
import com.priredor.tool.Preference;
import com.priredor.tool.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private LoginActivity open() throws Exception {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void seededMasterLogsInAndSessionIsStored() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.txtPhone, "13800000001");
        type(activity, R.id.txtPassword, "123456");
        activity.findViewById(R.id.btnLogin).performClick();
        // A successful login finishes the login screen, starts the hub, and stores the master id,
        // the OMS id, the name, the user type and the logged-in flag.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        PreferencesManager pm = PreferencesManager.getInstance(app);
        assertEquals("1001", pm.getMasterId());
        assertEquals("OMS1001", pm.getOMSMasterId());
        assertEquals("张师傅", pm.getName());
        assertEquals(1, pm.getUserType());
        assertTrue(Preference.getBoolLogin(app));
    }

    @Test
    public void wrongPasswordShowsServerInfoAndStays() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.txtPhone, "13800000001");
        type(activity, R.id.txtPassword, "000000");
        activity.findViewById(R.id.btnLogin).performClick();
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        // After a refused login no OMS id is stored; the getter returns an empty string.
        assertEquals("", PreferencesManager.getInstance(app).getOMSMasterId());
    }

    @Test
    public void failedLoginRequestTellsTheScreenAndEnds() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.txtPhone, "13800000001");
        type(activity, R.id.txtPassword, "123456");
        // Binding to port 0 takes a free port, and closing it at once leaves a local port with
        // nothing listening, for the refused-connection case.
        ServerSocket stopped = new ServerSocket(0);
        stopped.close();
        // a server that answers 404 to each try, a host that is not found, a server that is not running
        for (String address : new String[]{server.address() + "none/", "http://nohost.invalid/",
                "http://127.0.0.1:" + stopped.getLocalPort() + "/"}) {
            // Each address is saved as the server setting before the click, so the login request
            // goes there.
            PreferencesManager.getInstance(app).setServer(address);
            // Toasts are reset each round so that the count of two covers only this round.
            ShadowToast.reset();
            activity.findViewById(R.id.btnLogin).performClick();
            // Once no HttpThread is alive the request has ended; after that, the last of the two
            // toasts must be the screen's process_error text.
            waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(HttpThread.class::isInstance));
            // the request's own toast, then the screen's
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(app.getString(R.string.process_error), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.txtPhone, "");
        activity.findViewById(R.id.btnLogin).performClick();
        // The empty phone is refused before any request: the toast is read right after the click
        // without waiting, and no screen is started.
        assertEquals(app.getString(R.string.phone_input), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        // Raising the server's appVersion to 1.2 makes the login screen offer an update as soon as
        // it opens.
        server.data().getAsJsonObject("version").addProperty("appVersion", "1.2");
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本：v1.2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblTitle1)).getText());

        // External storage is mounted before confirming. The download must appear as 1.2.apk in
        // external storage, holding the server's content, and the dialog must close.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "1.2.apk");
        waitFor(apk::exists);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("priredor 1.2\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void forgotPasswordSetsNewPasswordWithTheSentCode() throws Exception {
        ActivityController<PasswordActivity> controller = Robolectric.buildActivity(PasswordActivity.class).setup();
        PasswordActivity activity = controller.get();
        type(activity, R.id.txtPhone, "13800000002");
        // Asking for a code disables the button; the code is then read back from the server's
        // "codes" table.
        activity.findViewById(R.id.btnMCode).performClick();
        waitFor(() -> !activity.findViewById(R.id.btnMCode).isEnabled());
        String code = server.find("codes", "phone", "13800000002").get("code").getAsString();

        // Chooses a code that can never match the real one: if the real code is 999999 the test
        // types 000000, otherwise 999999.
        type(activity, R.id.txtMCode, "999999".equals(code) ? "000000" : "999999");
        // a password with &, #, a space and Chinese reaches the server whole
        type(activity, R.id.txtPassword, "ab&cd#9 中");
        type(activity, R.id.txtConfirmPass, "ab&cd#9 中");
        activity.findViewById(R.id.btnSubmit).performClick();
        // A wrong code is refused at once with the validatecode_error toast, without waiting on
        // any request.
        assertEquals(app.getString(R.string.validatecode_error), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.txtMCode, code);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("ab&cd#9 中", server.find("masters", "phone", "13800000002").get("password").getAsString());
        // After the reset, the stored master id is that of the reset account, and the hub opens.
        assertEquals("1002", PreferencesManager.getInstance(app).getMasterId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownNumberResetsWithoutACodeAndTheNewPasswordLogsIn() throws Exception {
        // When the device's own line number equals the account's phone, the code field says no
        // check is needed. The reset then goes through without a code, and the new password must
        // work on the login screen.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000002");
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertEquals("本机号码不需要验证", ((EditText) activity.findViewById(R.id.txtMCode)).getHint().toString());
        type(activity, R.id.txtPassword, "abcdef");
        type(activity, R.id.txtConfirmPass, "abcdef");
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);

        LoginActivity login = open();
        type(login, R.id.txtPhone, "13800000002");
        type(login, R.id.txtPassword, "abcdef");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
    }
}
