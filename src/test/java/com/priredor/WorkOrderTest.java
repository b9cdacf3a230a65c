/*
 * Tests the master's work order screens: the hub lists, the two calendars, the order detail with
 * its picture viewer, and booking a visit, each against the stub server's workOrders records. day
 * formats a date relative to today as yyyy-MM-dd, used both for server fields and for calendar
 * tags. bookSeededOrders rewrites BOOKING_TIME so the calendars see one booked day besides today,
 * and tapDayAndRow then taps that day and opens its listed order. rowText and reused bind adapter
 * rows directly; reused checks that a recycled row hides what the previous binding showed.
 * pickVisit fills the booking dialog and confirms it.
 */
package com.priredor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.priredor.activity.HomeActivity;
import com.priredor.activity.OrderActivity;
import com.priredor.activity.PhotoView2Activity;
import com.priredor.activity.WorkOrderInfoActivity;
import com.priredor.tool.PreferencesManager;
import com.priredor.view.photospicker.polites.HttpPostThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkOrderTest extends AppTestCase {

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Locale.CHINA fixes the formatting, so the string compares equal to the server's date
        // fields whatever the test machine's locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static String rowText(android.widget.Adapter adapter, int position, int id, Activity a) {
        // Binds a fresh row with no convert view, so the text comes only from this position's
        // data; the FrameLayout serves as the parent for inflation.
        View row = adapter.getView(position, null, new FrameLayout(a));
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The view of the list's row first, bound again for the row second, as a list reuses it. */
    private static View reused(ListView list, int first, int second) {
        View row = list.getAdapter().getView(first, null, list);
        // Passing the first row's view as convertView makes the adapter rebind it, which exposes
        // any visibility the first binding left behind.
        return list.getAdapter().getView(second, row, list);
    }

    @Test
    public void hubSectionsListTheMastersSchedulesOrdersAndCancelledOrders() throws Exception {
        loginAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView tasks = (ListView) home.findViewById(R.id.lstTask);
        ListView orders = (ListView) home.findViewById(R.id.lstWorkOrder);
        // Both lists fill from the server; 2 schedules and 4 work orders are expected for this
        // master.
        waitFor(() -> tasks.getAdapter().getCount() == 2 && orders.getAdapter().getCount() == 4);
        assertEquals("调度单：DD20261210001", rowText(tasks.getAdapter(), 0, R.id.lblNumber, home));
        assertEquals("调度日期：2026-12-10", rowText(tasks.getAdapter(), 0, R.id.lblDate, home));
        assertEquals("订单数：2", rowText(tasks.getAdapter(), 0, R.id.lblCount, home));
        assertEquals("项目数：2", rowText(orders.getAdapter(), 0, R.id.lblCount, home));
        assertEquals("预约日期：2026-12-18  7:00 - 13:00 上午", rowText(orders.getAdapter(), 1, R.id.lblSendDate, home));
        assertEquals("工单号：WO20261128091", rowText(orders.getAdapter(), 3, R.id.lblNumber, home));

        // Clicking the list itself calls its item click listener with position 0 and no row view,
        // and the started intent is read right after.
        tasks.performItemClick(null, 0, 0);
        Intent schedule = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("1", schedule.getStringExtra("scheduleid"));
        orders.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WO20261201001", detail.getStringExtra("orderNo"));
        // Row 3 is the cancelled order, which opens WorkOrderInfoActivity with action cancel
        // instead of the detail screen.
        orders.performItemClick(null, 3, 3);
        Intent cancelled = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkOrderInfoActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals("cancel", cancelled.getStringExtra("action"));
        assertEquals("91", cancelled.getStringExtra("workorderid"));
    }

    /** Books orders 1, 2 and master 1002's order 4 today and order 3 on another day of this month. */
    private String bookSeededOrders() {
        String today = day(0);
        // Picks another day in the same month: the first, or the second when today is the first,
        // so 2026-12-01 gives 2026-12-02.
        String other = today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01");
        for (String id : new String[]{"1", "2", "4"}) {
            // Changes the record the stub server answers with, so the calendar's next request sees
            // the new booking day.
            server.find("workOrders", "ID", id).addProperty("BOOKING_TIME", today);
        }
        server.find("workOrders", "ID", "3").addProperty("BOOKING_TIME", other);
        return other;
    }

    private Intent tapDayAndRow(Activity a, String day) throws Exception {
        CalendarView calendar = (CalendarView) a.findViewById(R.id.calendar);
        // The day cell is found by its yyyy-MM-dd tag and is activated once the booked days have
        // loaded.
        waitFor(() -> calendar.findViewWithTag(day).isActivated());
        calendar.findViewWithTag(day).performClick();
        // Only order 3 is booked on the other day, so the count field must show 1, against 2 for
        // today, where master 1002's order is not counted.
        waitFor(() -> "1".equals(text(a, R.id.textview3)));
        // textview1 shows the tapped day with slashes, so 2026-12-02 appears as 2026/12/02.
        assertEquals(day.replace('-', '/'), text(a, R.id.textview1));
        ListView list = (ListView) a.findViewById(R.id.lstOrders);
        shadowOf(list).populateItems();
        // Order rows start at position 1, as in reused(list, 1, 2), where 1 holds order 1; here
        // position 1 holds the day's only order.
        shadowOf(list).performItemClick(1);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void calendarMarksBookedDaysAndListsTheTappedDaysOrders() throws Exception {
        loginAs("13800000001");
        String other = bookSeededOrders();
        com.google.gson.JsonObject second = server.find("workOrders", "ID", "2");
        // Clearing order 2's delivery fields should make its row hide both the delivery section
        // and the time section.
        second.addProperty("DELIVERY_STATUS", "");
        second.addProperty("DELIVERY_TIME", "");
        WorkOrderCalendarActivity a = Robolectric.buildActivity(WorkOrderCalendarActivity.class).setup().get();
        waitFor(() -> "2".equals(text(a, R.id.textview3)));
        // order 2, with no delivery, in the view that showed order 1's
        View row = reused((ListView) a.findViewById(R.id.lstOrders), 1, 2);
        assertEquals(View.GONE, row.findViewById(R.id.ll_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.llTime).getVisibility());
        CalendarView calendar = (CalendarView) a.findViewById(R.id.calendar);
        // A day this month with nothing booked: the 28th, or the 27th when today is the 28th,
        // since only today and the first or second carry bookings.
        String free = day(0).substring(0, 8) + (day(0).endsWith("-28") ? "27" : "28");
        assertFalse(calendar.findViewWithTag(free).isActivated());

        Intent info = tapDayAndRow(a, other);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("3", info.getStringExtra("workorderid"));
        assertEquals("WO20261120003", info.getStringExtra("orderNo"));
    }

    @Test
    public void workerCalendarOpensTheWorkersDetail() throws Exception {
        loginAs("13800000001");
        String other = bookSeededOrders();
        // With ACCEPT__STATION empty, order 2's row must hide its ll_layout section once it is
        // bound into order 1's view.
        server.find("workOrders", "ID", "2").addProperty("ACCEPT__STATION", "");
        WorkOrderCalendarActivity2 a = Robolectric.buildActivity(WorkOrderCalendarActivity2.class).setup().get();
        assertEquals("师傅日历", text(a, R.id.textViewTitle));
        waitFor(() -> "2".equals(text(a, R.id.textview3)));
        // order 2, with no logistics, in the view that showed order 1's
        assertEquals(View.GONE, reused((ListView) a.findViewById(R.id.lstOrders), 1, 2).findViewById(R.id.ll_layout).getVisibility());
        Intent info = tapDayAndRow(a, other);
        assertEquals(WorkOrderInfoActivity.class.getName(), info.getComponent().getClassName());
        // The worker calendar opens WorkOrderInfoActivity and passes the customer name of the
        // order tapped on the other day.
        assertEquals("赵先生", info.getStringExtra("customername"));
    }

    private InfoActivity openInfo(String id) {
        Intent intent = new Intent(app, InfoActivity.class).putExtra("action", "0").putExtra("workorderid", id)
                .putExtra("customername", "陈先生").putExtra("phone", "13911110001")
                .putExtra("address", "北京市朝阳区建国路88号").putExtra("orderNo", "WO20261201001");
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsItemsCallsCustomerAndOpensTheItemsPicture() throws Exception {
        loginAs("13800000001");
        // Gives item 0 a brand value and a picture path so its row shows both, while item 1 keeps
        // neither.
        server.find("workOrders", "ID", "1").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("ethmLotatt05Name", "41");
        server.find("workOrders", "ID", "1").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("GOODS_IMAGE", "/files/goods1.png");
        InfoActivity a = openInfo("1");
        ListView list = (ListView) a.findViewById(R.id.lstItems);
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        assertEquals("美的空调KFR-35GW", text(a, R.id.lblGoodsName));
        // the first line's brand and picture show; its view, reused for the next line, hides both
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("奥普", ((android.widget.TextView) row.findViewById(R.id.tv_pinpai)).getText().toString());
        ImageView goods = (ImageView) row.findViewById(R.id.imgView);
        waitFor(() -> goods.getDrawable() != null);
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.ll_pinpai).getVisibility());
        // Rebinding must also clear the picture, not only hide the brand row, or item 0's picture
        // would remain on item 1's row.
        assertEquals(null, goods.getDrawable());
        assertEquals(View.GONE, row.findViewById(R.id.layOldFee).getVisibility());
        assertEquals("客户姓名：陈先生", text(a, R.id.lblCustomerName));

        a.findViewById(R.id.btnCall).performClick();
        assertEquals("tel:13911110001", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.iv_order_image).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        // The expected url joins the server address and the image path with a single slash, as in
        // the address followed by files/goods1.png.
        assertEquals(server.address() + "files/goods1.png", photo.getStringExtra("url"));
        PhotoView2Activity viewer = Robolectric.buildActivity(PhotoView2Activity.class, photo).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.imgPhoto);
        waitFor(() -> image.getDrawable() != null);

        // a drag of 20 px released while moving: the fling carries the (square) picture on, as far
        // as the bottom of the view and no farther
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 110, 110, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 120, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 120, 0));
        float released = image.getTranslationY();
        // Runs one second of looper time so the fling can run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(image.getTranslationY() > released);
        // The limit is half the height minus the width; a 480-wide, 800-high view gives 160,
        // within 1 px.
        assertEquals((image.getHeight() - image.getWidth()) / 2f, image.getTranslationY(), 1);
        assertEquals(0, image.getTranslationX(), 0);
    }

    @Test
    public void pushedOrderIsAskedOfTheServer() throws Exception {
        loginAs("13800000001");
        // The intent carries no customer fields, so the customer name shown can come only from the
        // server's answer for this order.
        Intent intent = new Intent(app, InfoActivity.class).putExtra("orderNo", "WO20261203002")
                .putExtra("workorderid", "2").putExtra("isPush", true);
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        waitFor(() -> "客户姓名：刘女士".equals(text(a, R.id.lblCustomerName)));
    }

    private void pickVisit(InfoActivity a, String date, int slot) {
        a.findViewById(R.id.btnBooking).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date is split as yyyy-MM-dd; DatePicker months start at 0, hence the minus one.
        String[] d = date.split("-");
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(Integer.parseInt(d[0]),
                Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.pv_view)).getChildAt(0)).getChildAt(slot + 1).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm click posted before the caller checks toasts or server
        // fields.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bookingStoresTheDateAndSlotAndRefusesThePast() throws Exception {
        loginAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView orders = (ListView) home.findViewById(R.id.lstWorkOrder);
        waitFor(() -> orders.getAdapter().getCount() == 4);
        orders.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, open).setup().get();
        // Yesterday must be turned down on the screen with a toast, and the server's BOOKING_TIME
        // stays empty.
        pickVisit(a, day(-1), 0);
        assertEquals("预约时间不能小于当前时间！", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.find("workOrders", "ID", "1").get("BOOKING_TIME").getAsString());

        pickVisit(a, day(2), 1);
        // Slot 1 shows as 13:01 - 19:00 on screen and is stored on the server as
        // APPOINMENT_AFTERNOON.
        assertEquals(day(2) + "  13:01 - 19:00 下午", text(a, R.id.lblBookingTime));
        waitForToast("预约成功");
        assertEquals(day(2), server.find("workOrders", "ID", "1").get("BOOKING_TIME").getAsString());
        assertEquals("APPOINMENT_AFTERNOON", server.find("workOrders", "ID", "1").get("RESERVATION_TIME").getAsString());
        // back on the hub, the order's row is asked again
        shadowOf(home).receiveResult(open, shadowOf(a).getResultCode(), null);
        waitFor(() -> "已预约".equals(rowText(orders.getAdapter(), 0, R.id.lblStatus, home)));
    }

    @Test
    public void failedBookingTellsTheScreenAndEnds() throws Exception {
        loginAs("13800000001");
        Intent intent = new Intent(app, InfoActivity.class).putExtra("workorderid", "1").putExtra("orderNo", "WO20261201001");
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Opening and closing a socket on port 0 gives a local port that nothing listens on.
        ServerSocket stopped = new ServerSocket(0);
        stopped.close();
        // no network, then a host that is not found and a server that is not running
        for (String address : new String[]{null, "http://nohost.invalid/", "http://127.0.0.1:" + stopped.getLocalPort() + "/"}) {
            // null turns the network off for the first pass; later passes restore the saved
            // network info and change only the server address.
            shadowOf(network).setActiveNetworkInfo(address == null ? null : online);
            if (address != null) {
                PreferencesManager.getInstance(app).setServer(address);
            }
            ShadowToast.reset();
            pickVisit(a, day(2), 1);
            // Waits until no HttpPostThread is alive among all threads, so the request has ended
            // before its toasts are counted.
            waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(HttpPostThread.class::isInstance));
            // the request's own toast, then the screen's
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(app.getString(R.string.process_error), ShadowToast.getTextOfLatestToast());
        }
        // None of the three failing requests reached the stub server, so BOOKING_TIME is still
        // empty.
        assertEquals("", server.find("workOrders", "ID", "1").get("BOOKING_TIME").getAsString());
    }
}
