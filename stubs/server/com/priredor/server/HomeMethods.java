/*
 * Replacement server (see StubServer): the hub's banners, the master's messages and the history
 * of the pushes sent to him.
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class HomeMethods {

    /** The banners, each with its picture path under the server. */
    public static Object wsGetBanner(StubServer s, Map<String, String> p) {
        return StubServer.json("errCode", "0", "errMsg", "", "data", s.table("banners"));
    }

    /** The messages of the master whose masterId is sent. */
    public static Object jsGetMessage(StubServer s, Map<String, String> p) {
        return StubServer.json("returnCode", 200, "info", "", "data", rowsOf(s, "messages", p.getOrDefault("masterId", "")));
    }

    /** Deletes the message whose fid is the id sent. */
    public static Object wsDeleteMessage(StubServer s, Map<String, String> p) {
        JsonObject message = s.find("messages", "fid", p.getOrDefault("id", ""));
        if (message == null) {
            return StubServer.json("errCode", "1", "errMsg", "消息不存在");
        }
        s.table("messages").remove(message);
        return StubServer.json("errCode", "0", "errMsg", "删除成功");
    }

    /** Page pageIndex (from 0) of pageSize rows of the pushes sent to the master, in the order held (newest first). */
    public static Object jsGetPushMessage(StubServer s, Map<String, String> p) {
        return StubServer.json("returnCode", 200, "info", "", "data", page(rowsOf(s, "pushMessages", p.getOrDefault("masterId", "")), p));
    }

    /** The rows of page pageIndex (from 0) of pageSize rows. */
    static JsonArray page(JsonArray rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Integer.parseInt(p.getOrDefault("pageIndex", "0")) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    static JsonArray rowsOf(StubServer s, String table, String masterId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("masterId").getAsString().equals(masterId)) {
                rows.add(e);
            }
        }
        return rows;
    }
}
