/*
 * Tests the hub screen for the seeded worker account: its banners, the section chosen by the
 * "action" extra, and the buttons that open other screens. It also covers the update check, the
 * message list, the push history and how JPush broadcasts are handled. Each test builds screens
 * through Robolectric against the base class's test server, whose tables ("banners", "messages",
 * "pushMessages") hold the seed data and show any server-side effect. Background work is awaited
 * through polled conditions. Timer threads are told apart by the "Timer-" name prefix that
 * java.util.Timer gives its thread.
 */
package com.priredor;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.priredor.activity.AccountActivity;
import com.priredor.activity.HomeActivity;
import com.priredor.activity.MessageActivity;
import com.priredor.activity.PersonalProfitActivity;
import com.priredor.db.DbHelper;
import com.priredor.entity.BannerEntity;
import com.priredor.service.AlarmService;
import com.priredor.service.AutoStartService;
import com.priredor.view.BannerLayout;
import com.priredor.view.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Before
    public void login() {
        // Runs before every test so that each screen built here starts with a logged-in session;
        // the user label checked in the first test comes from this account.
        loginAs("13800000001");
    }

    @Test
    public void hubShowsTheSeededBannersAndATapOpensTheBannerLink() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("张师傅", text(home, R.id.lblUser));
        BannerLayout banner = (BannerLayout) home.findViewById(R.id.banner);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // ViewPager creates its page views while it is measured and laid out, so each poll
        // measures and lays out again at a fixed 480 by 280 size; two children means both seeded
        // banners have become pages.
        waitFor(() -> {
            banner.measure(480, 280);
            banner.layout(0, 0, 480, 280);
            return pager.getChildCount() == 2;
        });
        // the seeded picture is loaded (a missing one shows the default picture)
        waitFor(() -> ((ImageView) pager.findViewById(R.id.image)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // findViewById on the pager returns the first image it finds, so the tap goes to one
        // page's picture and the assertions below do not depend on which banner that is.
        pager.findViewById(R.id.image).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(com.priredor.activity.WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The expected title is looked up by the started intent's url in the server's "banners"
        // table, which ties the title to the link of whichever banner was tapped.
        assertEquals(server.find("banners", "LINK_URL", url).get("NAME").getAsString(), web.getStringExtra("title"));
    }

    @Test
    public void aSecondBannerListReplacesThePagesAndTheTimersEndWithTheScreen() throws Exception {
        // Threads alive before the screen is built are recorded so that only timer threads created
        // afterwards are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        BannerLayout banner = (BannerLayout) screen.get().findViewById(R.id.banner);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        waitFor(() -> {
            banner.measure(480, 280);
            banner.layout(0, 0, 480, 280);
            return pager.getChildCount() == 2;
        });
        // A single banner with an empty link replaces the two seeded ones; the pager must drop to
        // one page once the main looper has run the posted work and another measure and layout
        // pass has happened.
        BannerEntity one = new BannerEntity();
        one.setPIC_URL(server.address() + "files/banner2.png");
        one.setLINK_URL("");
        banner.setImageUrls(Collections.singletonList(one));
        ShadowLooper.idleMainLooper();
        banner.measure(480, 280);
        banner.layout(0, 0, 480, 280);
        assertEquals(1, pager.getChildCount());
        // a banner built in code
        BannerLayout coded = new BannerLayout(screen.get());
        ((ViewGroup) banner.getParent()).addView(coded);
        coded.setImageUrls(Collections.singletonList(one));

        // After two banners have been given images, the first of them twice, exactly two new timer
        // threads must exist.
        List<Thread> timers = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        assertEquals(2, timers.size());
        // Taking the screen through pause, stop and destroy must end every counted timer; each
        // join is bounded at two seconds so that a timer left running fails the assertion instead
        // of hanging the test.
        screen.pause().stop().destroy();
        for (Thread t : timers) {
            t.join(2000);
            assertFalse(t.isAlive());
        }
    }

    /**
     * Reads, through the drawable's shadow, the resource the i-th dot image was created from, so
     * that a dot's selected or normal state can be compared with drawable resource ids.
     */
    private static int dot(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerViewMarksTheShownPagesDotAndTakesAnEmptyList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View view = new BannerView(home).initView();
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_home_pager);
        LinearLayout dots = (LinearLayout) view.findViewById(R.id.ll_container);
        waitFor(() -> dots.getChildCount() == 2);
        // Advancing one page from the current item moves the marker: dot 0 must show the normal
        // shape and dot 1 the selected one.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(R.drawable.shape_point_normal, dot(dots, 0));
        assertEquals(R.drawable.shape_point_selected, dot(dots, 1));

        // Emptying the server's banner table makes the next BannerView receive an empty list.
        while (server.table("banners").size() > 0) {
            server.table("banners").remove(0);
        }
        BannerView empty = new BannerView(home);
        View emptyView = empty.initView();
        // A dot count of zero looks the same before and after loading, so the private mData field
        // is read by reflection; once it is non-null the empty response has arrived and the count
        // of zero means something.
        Field data = BannerView.class.getDeclaredField("mData");
        data.setAccessible(true);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(emptyView);
        waitFor(() -> data.get(empty) != null);
        // The view is measured and laid out before the dots are counted, as for the banners above.
        emptyView.measure(480, 280);
        emptyView.layout(0, 0, 480, 280);
        assertEquals(0, ((LinearLayout) emptyView.findViewById(R.id.ll_container)).getChildCount());
    }

    @Test
    public void actionPicksTheSectionAndMessageOpensTheMessages() {
        // With "action" set to "task", the task list is shown and the work-order list hidden,
        // AutoStartService is started, the workers button is hidden for this account, and no other
        // screen opens on start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("action", "task")).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lstTask).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lstWorkOrder).getVisibility());
        assertEquals(AutoStartService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.btnWorkers).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The message tab opens MessageActivity and leaves the task section visible.
        home.findViewById(R.id.tabMessage).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lstTask).getVisibility());
        // The two arrays are parallel: buttons[i] must open screens[i], so both need the same
        // length and order.
        Class<?>[] screens = {PushMessageActivity.class, AccountActivity.class, PersonalProfitActivity.class,
                WorkOrderCalendarActivity.class, WorkOrderCalendarActivity2.class};
        int[] buttons = {R.id.btnPushMessage, R.id.btnAccount, R.id.btnProfit, R.id.btnCalendar, R.id.btnCalendar2};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void serviceStartedByTheHubStopsItsTimerWhenDestroyed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The snapshot is taken after the hub is set up, so the hub's own banner timer is not
        // mistaken for the service's timer.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The service is built from the intent the hub started, so it gets that intent's extras.
        ServiceController<AutoStartService> service = Robolectric.buildService(AutoStartService.class,
                shadowOf(home).getNextStartedService()).create();
        // Creating AutoStartService makes the application start AlarmService.
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Picks the first new timer thread; get() throws if the service started none.
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        service.destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void checkForUpdateSaysTheVersionIsTheLatest() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lblContent) != null);
        // The update dialog's content label must carry the server's reply that the installed
        // version is current.
        assertEquals("已经是最新版本！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblContent)).getText());
    }

    @Test
    public void messagesAreListedAndAConfirmedDeleteRemovesOne() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Three seeded messages are expected; the first row's title and the second row's status
        // label are checked.
        waitFor(() -> list(activity, R.id.lstMessage).getCount() == 3);
        ListView list = list(activity, R.id.lstMessage);
        assertEquals("新工单已派发", ((TextView) list.getChildAt(0).findViewById(R.id.lblTitle)).getText());
        assertEquals("已读", ((TextView) list.getChildAt(1).findViewById(R.id.lblStatus)).getText());

        // Deleting the first row takes a confirmation; afterwards the list has two rows, the
        // server row with fid "1" is gone, and the former second message is now first.
        list.getChildAt(0).findViewById(R.id.lblDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> list(activity, R.id.lstMessage).getCount() == 2);
        assertNull(server.find("messages", "fid", "1"));
        assertEquals("结算已完成", ((TextView) list(activity, R.id.lstMessage).getChildAt(0).findViewById(R.id.lblTitle)).getText());
    }

    @Test
    public void pushHistoryPagesReloadsAndOpensAWebsiteItem() throws Exception {
        PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        // The first load fills one page of ten items.
        waitFor(() -> activity.mMessageAdapter.getCount() == 10);
        ListView list = list(activity, R.id.lstPushMessage);
        TextView time = (TextView) list.getChildAt(1).findViewById(R.id.tv_message_time);
        // The expected time is formatted by the same DateUtils.MS2Date call from the stored
        // millis, so the check does not depend on the time zone or pattern.
        assertEquals(com.priredor.tool.DateUtils.MS2Date(1796083200000L), time.getText().toString());
        // The item at position 1 opens WebViewActivity; building that activity from the started
        // intent shows which url it loads.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://127.0.0.1/news/rules.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The footer loads the next page: the count grows to 12 and pageIndex becomes 1.
        activity.findViewById(R.id.pull_footer).performClick();
        waitFor(() -> activity.mMessageAdapter.getCount() == 12);
        assertEquals(1, activity.pageIndex);
        // After the first server row is removed, the header reloads from page 0. The count drops
        // back to 10, and the list's first title is the next stored message, so the reload
        // replaces the list rather than appending to it.
        server.table("pushMessages").remove(0);
        activity.findViewById(R.id.pull_header).performClick();
        waitFor(() -> activity.mMessageAdapter.getCount() == 10);
        assertEquals(0, activity.pageIndex);
        assertEquals("新工单", activity.mMessageAdapter.getList().get(0).getMsgTitle());
    }

    /**
     * Sends a notification-opened broadcast with the given JSON extra and runs the main looper so
     * the receiver handles it. It returns the started activity, and asserts that exactly one
     * screen was opened.
     */
    private Intent opened(String extra) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.priredor")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        return started;
    }

    @Test
    public void anOpenedPushOpensOneScreenByItsType() {
        // Push types 1 to 9 each open InfoActivity. pushDetail is a JSON string inside the outer
        // JSON, hence the double escaping; for type 3 it holds workNo "WO3" and workOrderId "3",
        // which must arrive as orderNo "WO3" and workorderid "3".
        for (int type = 1; type <= 9; type++) {
            Intent info = opened("{\"pushType\":\"" + type + "\",\"pushDetail\":\"{\\\"workNo\\\":\\\"WO" + type
                    + "\\\",\\\"workOrderId\\\":\\\"" + type + "\\\"}\"}");
            assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
            assertEquals("WO" + type, info.getStringExtra("orderNo"));
            assertEquals(String.valueOf(type), info.getStringExtra("workorderid"));
        }
        // Type 10 with an object pushDetail and a payload with no type both open the push history;
        // the latter also carries isPush true.
        Intent history = opened("{\"pushType\":\"10\",\"pushDetail\":{}}");
        assertEquals(PushMessageActivity.class.getName(), history.getComponent().getClassName());
        history = opened("{}");
        assertEquals(PushMessageActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(true, history.getBooleanExtra("isPush", false));
    }

    @Test
    public void aReceivedPushIsStoredInTheLocalTable() {
        // A received notification must be stored in the local mymsg table with the logged-in
        // number, the title, the alert text and READED 0, without opening any screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory("com.priredor")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新工单")
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新的工单任务"));
        ShadowLooper.idleMainLooper();
        Cursor c = DbHelper.openDb().rawQuery("SELECT MOBILE, TITLE, CONTENT, READED FROM mymsg", null);
        // The last row the query returns is taken as the one just stored.
        c.moveToLast();
        assertEquals("13800000001|新工单|您有新的工单任务|0", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
