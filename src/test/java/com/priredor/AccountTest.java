/*
 * Drives the account screen and the personal profit screen under Robolectric against the stub
 * server, with a seeded master logged in before each test. Each test builds the activity and runs
 * the main looper until the lists hold the server's rows. It then checks texts and colours, the
 * activity a button starts, a second page load, and the bars the weekly chart draws.
 */
package com.priredor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.SkillActivity;
import com.priredor.activity.AccountActivity;
import com.priredor.activity.PersonalProfitActivity;
import com.priredor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    @Before
    public void login() {
        loginAs("13800000001");
    }

    /**
     * Reads a label from the list child at position. Children count as laid out, so in a
     * PullToRefreshListView the header is child 0 and the first item is child 1. The list must
     * already be populated, as list() does.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsTheSettlementsWithTotalsAndTheMedalRankingWithTheMasterMarked() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The three lists fill from separate server answers, so the test waits for all three
        // counts before it reads any row.
        waitFor(() -> list(activity, R.id.lstSettle).getCount() == 2 && list(activity, R.id.lstMedal).getCount() == 4
                && list(activity, R.id.lstPayment).getCount() == 2);
        assertEquals("结算总额：500.50元", text(activity, R.id.lblSettleAmount));
        assertEquals("任务总数：5", text(activity, R.id.lblSettleCount));
        ListView settle = list(activity, R.id.lstSettle);
        assertEquals("调度单：DD20261102", row(settle, 1, R.id.lblNumber));
        assertEquals("结算金额：180.50元", row(settle, 1, R.id.lblAmount));

        ListView payments = list(activity, R.id.lstPayment);
        // Each payment row is itself a TextView, so its text is read from the child directly
        // instead of through row().
        assertEquals("2026-11 安装费 320.00元 已付款 2026-12-05", ((TextView) payments.getChildAt(0)).getText().toString());
        assertEquals("2026-12 远程费 45.00元 未付款", ((TextView) payments.getChildAt(1)).getText().toString());

        ListView medals = list(activity, R.id.lstMedal);
        // 李师傅 has most gold; 张师傅 and 王队长 tie on gold and 张师傅 has more silver
        assertEquals("李师傅", row(medals, 0, R.id.medal_person));
        assertEquals("张师傅", row(medals, 1, R.id.medal_person));
        assertEquals("2", row(medals, 1, R.id.medal_ranking));
        // Only the logged-in master's row shows the marker view and the orange ranking colour. The
        // first row keeps the marker invisible and other rows keep black text.
        assertEquals(View.VISIBLE, medals.getChildAt(1).findViewById(R.id.vae).getVisibility());
        assertEquals(0xffff9000, ((TextView) medals.getChildAt(1).findViewById(R.id.medal_ranking)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, medals.getChildAt(0).findViewById(R.id.vae).getVisibility());
        assertEquals(Color.BLACK, ((TextView) medals.getChildAt(3).findViewById(R.id.medal_ranking)).getCurrentTextColor());

        activity.findViewById(R.id.textViewTitle).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void skillButtonOpensTheSkills() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.btnSkill).performClick();
        assertEquals(SkillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profitShowsPageOneThenTheNextPageAndTheWeeklyChart() throws Exception {
        // a Sunday's record counts in the week from the Monday before
        server.table("profitRecords").add(StubServer.json("masterId", "1001", "completeDate", "2026-12-06",
                "order_no", "WO20261206001", "profit", "5.00"));
        // The record must be in the table before setup, because setup fetches the first page and
        // the chart.
        PersonalProfitActivity activity = Robolectric.buildActivity(PersonalProfitActivity.class).setup().get();
        // The adapter of a PullToRefreshListView also counts its header and footer, so 12 here
        // means ten records and 15 below means thirteen.
        waitFor(() -> list(activity, R.id.lstProfitRecord).getAdapter().getCount() == 12);
        ListView records = list(activity, R.id.lstProfitRecord);
        assertEquals("WO20261212001", row(records, 1, R.id.work_order_no));
        assertEquals("120.00\uffe5", row(records, 1, R.id.amount));

        activity.findViewById(R.id.pull_footer).performClick();
        waitFor(() -> list(activity, R.id.lstProfitRecord).getAdapter().getCount() == 15);
        // Position 12 skips the header, so it is the twelfth record: the second of the three that
        // the next page appended.
        assertEquals("WO20261130001", ((com.priredor.entity.ProfigRecordEntity) records.getAdapter().getItem(12)).getOrder_no());

        // No window measures the chart, so it is laid out by hand to 400 by 200. It is drawn onto
        // a canvas whose shadow records each rectangle.
        View chart = ((ViewGroup) activity.findViewById(R.id.flChart)).getChildAt(0);
        chart.layout(0, 0, 400, 200);
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        // one bar per week of the records, Monday to Sunday, as high as its profit (the empty slots at both ends draw none)
        double[] profits = {630, 615};
        assertEquals(2, shadowOf(canvas).getRectPaintHistoryCount());
        ShadowCanvas.RectPaintHistoryEvent highest = shadowOf(canvas).getDrawnRect(0);
        for (int i = 0; i < 2; i++) {
            ShadowCanvas.RectPaintHistoryEvent bar = shadowOf(canvas).getDrawnRect(i);
            assertEquals(Color.YELLOW, bar.paint.getColor());
            // Each bar is compared to the first, the tallest. For example, the second bar's height
            // over the first's must be 615 / 630, about 0.976, within 0.001.
            assertEquals(profits[i] / 630, (bar.bottom - bar.top) / (highest.bottom - highest.top), 0.001);
        }
    }
}
