/*
 * Covers a schedule's order list and the sign screen behind each order row. It checks both the
 * texts shown and the deliveryOrders records the stub server holds afterwards. orders logs in,
 * opens the list for a schedule id and waits for rows. openFromRow clicks a view in the first row
 * and builds whatever activity that click started, and sign opens the sign screen and waits for
 * its two lines. line repopulates the line list before each lookup so the returned view matches
 * the current data, and order reads a record by ORDER_ID so the tests can see what the screens
 * sent.
 */
package com.priredor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priredor.activity.MapActivity;
import com.priredor.activity.OrderActivity;
import com.priredor.activity.SignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderSignTest extends AppTestCase {

    private ActivityController<OrderActivity> orders(String schedule) throws Exception {
        loginAs("13800000001");
        // The schedule id travels as the scheduleid extra; the controller is returned instead of
        // the activity so a caller can drive its lifecycle later.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class,
                new Intent(app, OrderActivity.class).putExtra("scheduleid", schedule)).setup();
        ListView list = c.get().findViewById(R.id.lstOrder);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Rows exist as child views only after populateItems, which the getChildAt(0) in
        // openFromRow depends on.
        shadowOf(list).populateItems();
        return c;
    }

    /** Opens the screen that a view of the first order row starts. */
    private <T extends android.app.Activity> T openFromRow(OrderActivity orders, int id, Class<T> type) {
        ((ListView) orders.findViewById(R.id.lstOrder)).getChildAt(0).findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call must follow exactly
        // one click that started an activity.
        return Robolectric.buildActivity(type, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    private View line(SignActivity sign, int i, int id) {
        ListView list = sign.findViewById(R.id.lstLines);
        shadowOf(list).populateItems();
        return list.getChildAt(i).findViewById(id);
    }

    private JsonObject order(String id) {
        return server.find("deliveryOrders", "ORDER_ID", id);
    }

    private SignActivity sign(OrderActivity orders) throws Exception {
        SignActivity sign = openFromRow(orders, R.id.btnSign, SignActivity.class);
        // Every caller uses schedule 1, whose first order the tests treat as having two lines; the
        // line index arguments 0 and 1 rely on this count.
        waitFor(() -> ((ListView) sign.findViewById(R.id.lstLines)).getAdapter().getCount() == 2);
        return sign;
    }

    @Test
    public void scheduleListsItsOrders() throws Exception {
        OrderActivity activity = orders("1").get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.lstOrder)).getAdapter().getCount());
        assertEquals("共2单", text(activity, R.id.lblCount));
        assertEquals("订单号：CO20261210701", text(activity, R.id.lblOrderNo));
        assertEquals("签收", text(activity, R.id.btnSign));
    }

    @Test
    public void mapShowsTheOrdersPlace() throws Exception {
        MapActivity map = openFromRow(orders("2").get(), R.id.btnMap, MapActivity.class);
        assertEquals("北京市通州区新华大街5号", text(map, R.id.lblName));
        assertEquals("纬度：39.9097", text(map, R.id.lblLat));
        assertEquals("经度：116.6566", text(map, R.id.lblLng));
    }

    @Test
    public void signingAllLinesMarksTheOrderSigned() throws Exception {
        ActivityController<OrderActivity> c = orders("1");
        SignActivity sign = sign(c.get());
        line(sign, 0, R.id.btn_sign_all).performClick();
        // Signing all lines through the first line's button is expected to set order 701's
        // SIGN_STATUS to 1 on the server, then to disable that button and show the second line as
        // received.
        waitFor(() -> "1".equals(order("701").get("SIGN_STATUS").getAsString()));
        waitFor(() -> !line(sign, 0, R.id.btn_sign_all).isEnabled());
        assertEquals("已收货", ((TextView) line(sign, 1, R.id.btn_complete_distribution_signed)).getText().toString());

        // The full pause-to-resume cycle is what lets the order list show the signed state; the
        // button text then changes and the button is disabled.
        c.pause().stop().restart().start().resume();
        waitFor(() -> "已签收".equals(text(c.get(), R.id.btnSign)));
        assertFalse(c.get().findViewById(R.id.btnSign).isEnabled());
    }

    @Test
    public void refusingOneLineKeepsTheOrderUnsignedWithTheReason() throws Exception {
        SignActivity sign = sign(orders("1").get());
        line(sign, 1, R.id.btn_complete_distribution_noSigned).performClick();
        // Item 2 of the reason dialog's list is picked, and the refused line's reason text must
        // then show that choice.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstItem)).performItemClick(2);
        waitFor(() -> line(sign, 1, R.id.ll_complete_distribution_refuse).getVisibility() == View.VISIBLE);
        assertEquals("拒收原因：客户拒收", ((TextView) line(sign, 1, R.id.tv_complete_distribution_refuseReason)).getText().toString());
        // the refused line's view, reused for the open first line, offers sign all again
        ListView list = sign.findViewById(R.id.lstLines);
        View row = list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(0, row, list);
        assertTrue(row.findViewById(R.id.btn_sign_all).isEnabled());

        line(sign, 0, R.id.btn_complete_distribution_signed).performClick();
        waitFor(() -> "10".equals(order("701").getAsJsonArray("lines").get(0).getAsJsonObject().get("DELIVERY_REC_STATUS").getAsString()));
        assertEquals("0", order("701").get("SIGN_STATUS").getAsString());
    }
}
