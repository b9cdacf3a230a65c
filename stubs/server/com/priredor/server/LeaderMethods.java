/*
 * Replacement server (see StubServer): a team leader's orders and dispatch, and the workers of his
 * team (masters whose leaderId is his masterId; their profiles are the rows of "workers").
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class LeaderMethods {
    private static final String[] DETAIL = {"name", "phone", "sex", "chat", "identityCard", "city", "workType",
            "serviceProvince", "serviceCity", "serviceDistrict", "bankAccount", "bankName", "bankNumber", "branch",
            "sosLinkMan", "linkPhone", "locking", "masterFrom"};
    private static final String[] PERSONAL = {"address", "age", "auditTime", "auditUserId", "bankAccount", "bankName",
            "bankNumber", "bankBranchName", "certificationStatus", "chat", "cityName", "createTime", "districtName",
            "haveInsurance", "haveCar", "haveTools", "identityCard", "isDelete", "isLocking", "leaderId", "linkPhone",
            "relationship", "name", "phone", "provinceName", "remark", "sex", "sosLinkMan", "updateTime", "userStatus",
            "workType", "workTypeDisplay", "workerId"};

    /** The orders of the leader masterId: those he holds and those of his workers. */
    public static Object jsLeaderWorkOrders(StubServer s, Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (leaderOf(s, o).equals(p.getOrDefault("masterId", ""))) {
                JsonObject row = StubServer.json("id", str(o, "ID"), "workNo", str(o, "WORK_NO"),
                        "itemNum", items(o), "sendTime", str(o, "SEND_DATE"), "cusName", str(o, "CUS_NAME"),
                        "cusPhone", str(o, "CUS_PHONE"), "cusAddress", str(o, "CUS_ADDRESS"));
                addWorker(s, o, row);
                data.add(row);
            }
        }
        return ok(data);
    }

    /** The order workOrderId with its worker. */
    public static Object jsLeaderWorkOrderDetail(StubServer s, Map<String, String> p) {
        JsonObject o = s.find("workOrders", "ID", p.getOrDefault("workOrderId", ""));
        if (o == null) {
            return fail("工单不存在");
        }
        JsonObject data = StubServer.json("id", str(o, "ID"), "workNo", str(o, "WORK_NO"), "sendTime", str(o, "SEND_DATE"),
                "amount", str(o, "AMOUNT"), "itemNum", items(o), "cusName", str(o, "CUS_NAME"),
                "cusPhone", str(o, "CUS_PHONE"), "cusAddress", str(o, "CUS_ADDRESS"), "statusDisplay", str(o, "STATUS_DISPLAY"));
        addWorker(s, o, data);
        return ok(data);
    }

    /** Gives the order workOrderId to the worker workerId, to be booked (待预约); the order stays with its leader. */
    public static Object jsLeaderDispatch(StubServer s, Map<String, String> p) {
        JsonObject o = s.find("workOrders", "ID", p.getOrDefault("workOrderId", ""));
        JsonObject w = worker(s, p.getOrDefault("workerId", ""));
        if (o == null || w == null) {
            return fail(o == null ? "工单不存在" : "师傅不存在");
        }
        o.addProperty("LEADER_ID", leaderOf(s, o));
        o.addProperty("MASTER_ID", str(w, "masterId"));
        o.addProperty("STATUS_CODE", "25");
        o.addProperty("STATUS_DISPLAY", "待预约");
        return StubServer.json("returnCode", 200, "info", "派单成功");
    }

    /** The leader masterId and his workers, with each one's orders not yet completed. */
    public static Object jsLeaderWorkers(StubServer s, Map<String, String> p) {
        String leader = p.getOrDefault("masterId", "");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("masters")) {
            JsonObject m = e.getAsJsonObject();
            String id = str(m, "masterId");
            if ((leader.equals(str(m, "leaderId")) || leader.equals(id)) && worker(s, id) != null) {
                int working = 0;
                for (JsonElement order : s.table("workOrders")) {
                    JsonObject o = order.getAsJsonObject();
                    if (id.equals(str(o, "MASTER_ID")) && str(o, "COMPLETE_DATE").isEmpty()) {
                        working++;
                    }
                }
                data.add(StubServer.json("workerId", id, "workerName", str(m, "name"), "workerPhone", str(m, "phone"),
                        "userType", m.get("userType").getAsInt(), "workingOrderCount", working));
            }
        }
        return ok(data);
    }

    public static Object jsWorkerDetail(StubServer s, Map<String, String> p) {
        JsonObject view = view(s, p.getOrDefault("workerId", ""));
        return view == null ? fail("师傅不存在") : ok(pick(view, DETAIL));
    }

    public static Object jsWorkerPersonalInfo(StubServer s, Map<String, String> p) {
        JsonObject view = view(s, p.getOrDefault("workerId", ""));
        return view == null ? fail("师傅不存在") : ok(pick(view, PERSONAL));
    }

    /** Sets the worker's locking ("1" locked, "0" not) and answers it, with returnCode 201. */
    public static Object jsWorkerLock(StubServer s, Map<String, String> p) {
        String id = p.getOrDefault("workerId", "");
        if (worker(s, id) == null) {
            return fail("师傅不存在");
        }
        profile(s, id).addProperty("locking", p.getOrDefault("locking", "0"));
        return StubServer.json("returnCode", 201, "info", "", "data", StubServer.json("locking", str(profile(s, id), "locking")));
    }

    /** Marks the worker deleted; tag 1 says so, with returnCode 201. */
    public static Object jsWorkerDelete(StubServer s, Map<String, String> p) {
        String id = p.getOrDefault("workerId", "");
        if (worker(s, id) == null) {
            return fail("师傅不存在");
        }
        profile(s, id).addProperty("isDelete", "1");
        return StubServer.json("returnCode", 201, "info", "删除成功", "data", StubServer.json("tag", 1));
    }

    /** The worker's orders, in the camelCase shape. */
    public static Object jsWorkerOrders(StubServer s, Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "MASTER_ID").equals(p.getOrDefault("workerId", ""))) {
                data.add(StubServer.json("id", str(o, "ID"), "workNo", str(o, "WORK_NO"), "sendDate", str(o, "SEND_DATE"),
                        "amount", str(o, "AMOUNT"), "orderSn", str(o, "ORDER_SN"), "itemCount", items(o),
                        "cusName", str(o, "CUS_NAME"), "cusPhone", str(o, "CUS_PHONE"), "cusAddress", str(o, "CUS_ADDRESS"),
                        "completeDate", str(o, "COMPLETE_DATE"), "bookingTime", str(o, "BOOKING_TIME"),
                        "statusDisplay", str(o, "STATUS_DISPLAY"), "viewTime", str(o, "VIEW_TIME"), "leaderId", leaderOf(s, o)));
            }
        }
        return ok(data);
    }

    /** A new worker of the leader masterId: a master (initial password 123456) and his profile. */
    public static Object jsWorkerAdd(StubServer s, Map<String, String> p) {
        for (String key : new String[]{"name", "phone", "workType", "organizeId", "serviceDistrict"}) {
            if (p.getOrDefault(key, "").isEmpty()) {
                return StubServer.json("returnCode", 400, "info", "请填写完整的师傅信息");
            }
        }
        if (s.find("masters", "phone", p.get("phone")) != null) {
            return StubServer.json("returnCode", 400, "info", "该手机号已注册");
        }
        JsonObject organize = s.find("organizations", "FID", p.get("organizeId"));
        String id = s.nextId("masters", "masterId");
        s.table("masters").add(StubServer.json("phone", p.get("phone"), "password", "123456", "masterId", id,
                "omsMasterId", "OMS" + id, "name", p.get("name"), "userType", 1, "leaderId", p.getOrDefault("masterId", "")));
        JsonObject profile = profile(s, id);
        for (String key : new String[]{"identityCard", "workType", "serviceProvince", "serviceCity", "serviceDistrict",
                "provinceId", "cityId", "districtId"}) {
            profile.addProperty(key, p.getOrDefault(key, ""));
        }
        profile.addProperty("masterFrom", organize == null ? "" : str(organize, "NAME"));
        profile.addProperty("locking", "0");
        return StubServer.json("returnCode", 200, "info", "添加成功", "data", StubServer.json("workerId", id));
    }

    private static JsonObject ok(JsonElement data) {
        return StubServer.json("returnCode", 200, "info", "", "data", data);
    }

    private static JsonObject fail(String info) {
        return StubServer.json("returnCode", 400, "info", info);
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** The number of an order's items. */
    private static String items(JsonObject order) {
        return String.valueOf(order.getAsJsonArray("items").size());
    }

    /** The leader of an order: its LEADER_ID, else the leader of its worker. */
    private static String leaderOf(StubServer s, JsonObject order) {
        JsonObject m = s.find("masters", "masterId", str(order, "MASTER_ID"));
        return !str(order, "LEADER_ID").isEmpty() || m == null ? str(order, "LEADER_ID") : str(m, "leaderId");
    }

    private static void addWorker(StubServer s, JsonObject order, JsonObject into) {
        JsonObject m = s.find("masters", "masterId", str(order, "MASTER_ID"));
        into.addProperty("workerName", m == null ? "" : str(m, "name"));
        into.addProperty("workerPhone", m == null ? "" : str(m, "phone"));
    }

    /** The master masterId unless deleted, or null. */
    private static JsonObject worker(StubServer s, String masterId) {
        JsonObject m = s.find("masters", "masterId", masterId);
        JsonObject profile = s.find("workers", "masterId", masterId);
        return m == null || profile != null && "1".equals(str(profile, "isDelete")) ? null : m;
    }

    /** The worker's profile row, made when he has none yet. */
    private static JsonObject profile(StubServer s, String masterId) {
        JsonObject row = s.find("workers", "masterId", masterId);
        if (row == null) {
            row = StubServer.json("masterId", masterId);
            s.table("workers").add(row);
        }
        return row;
    }

    /** The worker's master row and profile under the keys the app reads. */
    private static JsonObject view(StubServer s, String masterId) {
        JsonObject m = worker(s, masterId);
        if (m == null) {
            return null;
        }
        JsonObject profile = s.find("workers", "masterId", masterId);
        JsonObject v = profile == null ? new JsonObject() : profile.deepCopy();
        v.addProperty("workerId", masterId);
        v.addProperty("name", str(m, "name"));
        v.addProperty("phone", str(m, "phone"));
        v.addProperty("leaderId", str(m, "leaderId"));
        v.addProperty("isDelete", "0");
        v.addProperty("isLocking", str(v, "locking"));
        v.addProperty("provinceName", str(v, "serviceProvince"));
        v.addProperty("cityName", str(v, "serviceCity"));
        v.addProperty("districtName", str(v, "serviceDistrict"));
        v.addProperty("bankBranchName", str(v, "branch"));
        JsonObject type = s.find("workTypes", "FID", str(v, "workType"));
        v.addProperty("workTypeDisplay", type == null ? "" : str(type, "Title"));
        return v;
    }

    private static JsonObject pick(JsonObject view, String[] keys) {
        JsonObject data = new JsonObject();
        for (String key : keys) {
            data.addProperty(key, str(view, key));
        }
        return data;
    }
}
