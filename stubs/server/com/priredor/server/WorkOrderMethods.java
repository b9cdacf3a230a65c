/*
 * Replacement server (see StubServer): work orders, their items, booking a visit, the cancelled
 * orders and the dispatch schedules.
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WorkOrderMethods {
    /** The slots of the booking dialog and the codes the order lists show them by. */
    private static final String[][] SLOTS = {{"7:00 - 13:00 上午", "APPOINMENT_MORNING"},
            {"13:01 - 19:00 下午", "APPOINMENT_AFTERNOON"}, {"19:01 - 24:00 晚上", "APPOINMENT_NIGHT"}};

    /** The items of the work order whose ID is workOrderId; a picture path becomes "//host:port/path". */
    public static Object wsGetWorkOrderItemList(StubServer s, Map<String, String> p) {
        JsonObject order = s.find("workOrders", "ID", p.getOrDefault("workOrderId", ""));
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "工单不存在");
        }
        JsonArray items = order.getAsJsonArray("items").deepCopy();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("TMImg") && !item.get("TMImg").getAsString().isEmpty()) {
                item.addProperty("TMImg", s.address().substring("http:".length()) + item.get("TMImg").getAsString());
            }
        }
        return StubServer.json("errCode", "0", "errMsg", "", "result", items);
    }

    /** The master's work orders, optionally only the one workOrderId or those booked on bookingDate, with their totals. */
    public static Object wsGetWorkOrderList(StubServer s, Map<String, String> p) {
        JsonArray result = orders(s, p);
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : result) {
            amount = amount.add(new BigDecimal(e.getAsJsonObject().get("AMOUNT").getAsString()));
        }
        JsonObject info = StubServer.json("AMOUNT", amount.setScale(2).toPlainString(), "COUNT", String.valueOf(result.size()));
        return StubServer.json("errCode", "0", "errMsg", "", "result", result, "info", info);
    }

    /** The same orders as wsGetWorkOrderList, in the returnCode shape (which carries ACCEPT__STATION). */
    public static Object jsGetWorkOrderList(StubServer s, Map<String, String> p) {
        return StubServer.json("returnCode", 200, "info", "", "data", orders(s, p));
    }

    private static JsonArray orders(StubServer s, Map<String, String> p) {
        String date = p.getOrDefault("bookingDate", "").replace('/', '-');
        String id = p.getOrDefault("workOrderId", "");
        JsonArray result = new JsonArray();
        for (JsonObject order : ofMaster(s, "workOrders", p)) {
            if ((date.isEmpty() || date.equals(order.get("BOOKING_TIME").getAsString()))
                    && (id.isEmpty() || id.equals(order.get("ID").getAsString()))) {
                JsonObject row = order.deepCopy();
                row.addProperty("ITEM_COUNT", String.valueOf(row.remove("items").getAsJsonArray().size()));
                result.add(row);
            }
        }
        return result;
    }

    /** The days ("yyyy-MM-dd") on which the master has booked visits, each with its number of orders as flag. */
    public static Object wsGetWorkOrderDays(StubServer s, Map<String, String> p) {
        Map<String, Integer> days = new TreeMap<String, Integer>();
        for (JsonObject order : ofMaster(s, "workOrders", p)) {
            String day = order.get("BOOKING_TIME").getAsString();
            if (!day.isEmpty()) {
                days.put(day, days.getOrDefault(day, 0) + 1);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            result.add(StubServer.json("flag", String.valueOf(day.getValue()), "time", day.getKey()));
        }
        return StubServer.json("errCode", "0", "errMsg", "", "result", result);
    }

    /** Books the visit of the master's order workOrderId on bookingDate in the slot bookingTime. */
    public static Object wsBooking(StubServer s, Map<String, String> p) {
        JsonObject order = null;
        for (JsonObject o : ofMaster(s, "workOrders", p)) {
            if (o.get("ID").getAsString().equals(p.getOrDefault("workOrderId", ""))) {
                order = o;
            }
        }
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "工单不存在");
        }
        String code = null;
        for (String[] slot : SLOTS) {
            if (slot[0].equals(p.get("bookingTime"))) {
                code = slot[1];
            }
        }
        if (code == null || !p.getOrDefault("bookingDate", "").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return StubServer.json("errCode", "1", "errMsg", "预约时间有误");
        }
        order.addProperty("BOOKING_TIME", p.get("bookingDate"));
        order.addProperty("BOOKING_TIME_DURING", p.get("bookingTime"));
        order.addProperty("RESERVATION_TIME", code);
        order.addProperty("STATUS_CODE", "30");
        order.addProperty("STATUS_DISPLAY", "已预约");
        return StubServer.json("errCode", "0", "errMsg", "预约成功");
    }

    /** The master's cancelled work orders, with the number of their fee details in place of the details. */
    public static Object wsGetCancelWorkOrderList(StubServer s, Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject order : ofMaster(s, "cancelWorkOrders", p)) {
            JsonObject row = order.deepCopy();
            row.addProperty("ITEM_COUNT", String.valueOf(row.remove("detail").getAsJsonArray().size()));
            data.add(row);
        }
        return StubServer.json("returnCode", 200, "info", "", "data", data);
    }

    /**
     * The dispatch schedules of the master, each with the number of its delivery orders (result), and, for the account
     * screen, the master's payments (data.datalist).
     */
    public static Object wsGetScheduleList(StubServer s, Map<String, String> p) {
        JsonArray result = new JsonArray();
        for (JsonObject schedule : ofMaster(s, "schedules", p)) {
            JsonObject row = schedule.deepCopy();
            int count = 0;
            for (JsonElement e : s.table("deliveryOrders")) {
                count += e.getAsJsonObject().get("SCHEDULE_ID").equals(schedule.get("ID")) ? 1 : 0;
            }
            row.addProperty("ORDER_COUNT", String.valueOf(count));
            result.add(row);
        }
        JsonArray payments = new JsonArray();
        for (JsonElement e : s.table("payments")) {
            if (e.getAsJsonObject().get("UserID").getAsString().equals(p.getOrDefault("masterId", ""))) {
                payments.add(e);
            }
        }
        return StubServer.json("errCode", "0", "errMsg", "", "result", result, "data", StubServer.json("datalist", payments));
    }

    private static List<JsonObject> ofMaster(StubServer s, String table, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("MASTER_ID").getAsString().equals(p.getOrDefault("masterId", ""))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }
}
