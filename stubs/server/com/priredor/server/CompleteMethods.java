/*
 * Replacement server (see StubServer): completing work orders, a schedule's delivery orders and
 * signing their delivery lines.
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Every method except wsGetCancelWorkOrderDetail answers with string errCode and errMsg; that one
 * uses returnCode and info. The rows found are edited in place.
 */
public class CompleteMethods {
    /** The fee lines of a cancelled work order. */
    public static Object wsGetCancelWorkOrderDetail(StubServer s, Map<String, String> p) {
        JsonObject order = s.find("cancelWorkOrders", "ID", p.getOrDefault("workOrderId", ""));
        if (order == null) {
            return StubServer.json("returnCode", 400, "info", "工单不存在");
        }
        // The stored detail array is returned as it is, without a copy.
        return StubServer.json("returnCode", 200, "info", "", "detail", order.getAsJsonArray("detail"));
    }

    /** data = a CompleteBean: each item done or not done with a reason; all done completes the order. */
    public static Object wsWorkOrderComplete(StubServer s, Map<String, String> p) {
        // An absent data parses as an empty object; its missing fields read as "" through
        // string().
        JsonObject bean = JsonParser.parseString(p.getOrDefault("data", "{}")).getAsJsonObject();
        JsonObject order = s.find("workOrders", "ID", string(bean, "workorderid"));
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "工单不存在");
        }
        if (!order.get("MASTER_ID").getAsString().equals(string(bean, "masterid"))) {
            return StubServer.json("errCode", "1", "errMsg", "不是您的工单");
        }
        // Status "90" marks a completed order, so a second completion is refused.
        if ("90".equals(order.get("STATUS_CODE").getAsString())) {
            return StubServer.json("errCode", "1", "errMsg", "工单已完成");
        }
        boolean allDone = true;
        // Each sent line is matched to the order's items by FID equal to goodsLineId; a line with
        // no matching item is ignored. allDone looks only at the lines sent. For example, two
        // lines with reasons "" and "x" give IS_SIGN "1" and "0", so allDone is false.
        for (JsonElement e : bean.getAsJsonArray("signItems")) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement i : order.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (item.get("FID").getAsString().equals(string(line, "goodsLineId"))) {
                    String reason = string(line, "unCompleteReason");
                    item.addProperty("IS_SIGN", reason.isEmpty() ? "1" : "0");
                    item.addProperty("INSTALL_SIGN_QTY", string(line, "actualInstallQty"));
                    item.addProperty("INSTALL_UNCOM_REASON", reason);
                    allDone &= reason.isEmpty();
                }
            }
        }
        String image = string(bean, "image");
        // Counts the comma-separated image entries: "a,b,c" gives 3 and "" gives 0.
        order.addProperty("COMPLETE_IMAGES", image.isEmpty() ? 0 : image.split(",").length);
        if (allDone) {
            order.addProperty("STATUS_CODE", "90");
            order.addProperty("STATUS_DISPLAY", "已完成");
            order.addProperty("COMPLETE_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            // An order that is not completed keeps its STATUS_CODE, and its COMPLETE_DATE is not
            // set.
            order.addProperty("STATUS_DISPLAY", "未完成");
        }
        return StubServer.json("errCode", "0", "errMsg", "提交成功");
    }

    /** The delivery orders of the schedule whose ID is scheduleid. */
    public static Object wsGetOrderList(StubServer s, Map<String, String> p) {
        String schedule = p.getOrDefault("scheduleid", "");
        JsonArray result = new JsonArray();
        for (JsonElement e : s.table("deliveryOrders")) {
            if (e.getAsJsonObject().get("SCHEDULE_ID").getAsString().equals(schedule)) {
                // Each order is sent as a copy without its lines, so the answer leaves them out
                // and the stored order stays whole.
                result.add(withoutLines(e.getAsJsonObject()));
            }
        }
        return StubServer.json("errCode", "0", "errMsg", "", "scheduleid", schedule, "count", String.valueOf(result.size()),
                "result", result);
    }

    /** An order's delivery lines (data), and in result those that a sign all or refuse all decided. */
    public static Object wsGetDistributionList(StubServer s, Map<String, String> p) {
        JsonObject order = s.find("deliveryOrders", "ORDER_ID", p.getOrDefault("orderid", ""));
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "配送单不存在");
        }
        JsonArray bulk = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("lines")) {
            // Lines never signed have no SIGN_TYPE, which string() reads as "", so only lines
            // decided in bulk land in result.
            if ("2".equals(string(e.getAsJsonObject(), "SIGN_TYPE"))) {
                bulk.add(e);
            }
        }
        return StubServer.json("errCode", "0", "errMsg", "", "data", order.getAsJsonArray("lines"), "result", bulk);
    }

    /**
     * Signs (type 1) or refuses (type 2, with a reason) the lines lineids of order orderid; signType 2
     * marks a sign all / refuse all. The order is signed once every line is signed.
     */
    public static Object jsWorkOrderSign(StubServer s, Map<String, String> p) {
        JsonObject order = s.find("deliveryOrders", "ORDER_ID", p.getOrDefault("orderid", ""));
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "配送单不存在");
        }
        // Any type other than "2", or none at all, counts as signing.
        boolean refuse = "2".equals(p.get("type"));
        String reason = p.getOrDefault("reason", "");
        if (refuse && reason.isEmpty()) {
            return StubServer.json("errCode", "1", "errMsg", "请选择拒收原因");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray lines = order.getAsJsonArray("lines");
        for (String id : p.getOrDefault("lineids", "").split(",")) {
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                if (!line.get("GOOD_LINEID").getAsString().equals(id)) {
                    continue;
                }
                // Only status "00" lines may change. When a later line fails, the lines already
                // handled in this call keep their changes.
                if (!"00".equals(line.get("DELIVERY_REC_STATUS").getAsString())) {
                    return StubServer.json("errCode", "1", "errMsg", "该商品已签收或拒收");
                }
                line.addProperty("DELIVERY_REC_STATUS", refuse ? "20" : "10");
                // A signed line takes its full goodsQuntity; a refused one takes "0".
                line.addProperty("DELIVERY_SIGN_QTY", refuse ? "0" : line.get("goodsQuntity").getAsString());
                line.addProperty(refuse ? "refuseTime" : "signTime", now);
                line.addProperty("refuseReason", refuse ? reason : "");
                line.addProperty("consinName", order.get("CUSTOMER_NAME").getAsString());
                line.addProperty("consinPhone", order.get("PHONE").getAsString());
                line.addProperty("SIGN_TYPE", p.getOrDefault("signType", "1"));
            }
        }
        // The order is signed only if every line is "10". One refused line keeps it at "0", and an
        // order with no lines counts as signed.
        boolean signed = true;
        for (JsonElement e : lines) {
            signed &= "10".equals(e.getAsJsonObject().get("DELIVERY_REC_STATUS").getAsString());
        }
        order.addProperty("SIGN_STATUS", signed ? "1" : "0");
        JsonArray result = new JsonArray();
        result.add(withoutLines(order));
        return StubServer.json("errCode", "0", "errMsg", "", "result", result);
    }

    private static JsonObject withoutLines(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("lines");
        return copy;
    }

    /**
     * A missing key or a JSON null gives "", so callers can compare with "" without null checks.
     */
    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
