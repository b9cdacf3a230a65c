/*
 * Replacement server (see StubServer): the fee adjustments of the work orders (table adjustments,
 * one row per application, ethcTmallStatus "10" applied, "15" under review, "16" refused,
 * "20" approved, "30" backed out) and the adjustment types (table adjustTypes). Pictures sent
 * with an application are written to files/upload (ignored by git) and served from there.
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * Each method takes the server and the request's parameters and answers with errCode (0 on
 * success, 1 on refusal) and errMsg. The rows it gets from s.table and s.find are edited directly;
 * a row is copied with deepCopy only where an answer must differ from what is stored.
 */
public class AdjustMethods {
    /**
     * current() skips rows with this status, so once an application is withdrawn, the same master
     * may apply again for that order.
     */
    static final String BACKED_OUT = "30";

    /** The order's adjustment that is not backed out; errCode 1 when the order has none. */
    public static JsonObject tmOMSSearchApplyAdjust(StubServer s, Map<String, String> p) {
        // The masterId must match as well as the orderNo, so another master's adjustment of the
        // same order reads here as none.
        JsonObject row = current(s, p.getOrDefault("orderNo", ""), p.getOrDefault("masterId", ""));
        if (row == null) {
            return StubServer.json("errCode", 1, "errMsg", "该工单暂无费用调整");
        }
        // The row is copied so that removing files and adding fileUrl change only the answer, not
        // the stored row.
        JsonObject entity = row.deepCopy();
        StringBuilder urls = new StringBuilder();
        // The stored relative paths are prefixed with s.address() and joined by ";". For example,
        // paths p1 and p2 give "Ap1;Ap2", where A is the address; an empty array gives "".
        for (JsonElement f : entity.remove("files").getAsJsonArray()) {
            urls.append(urls.length() == 0 ? "" : ";").append(s.address()).append(f.getAsString());
        }
        entity.addProperty("fileUrl", urls.toString());
        JsonArray list = new JsonArray();
        list.add(entity);
        return StubServer.json("errCode", 0, "errMsg", "", "entityList", list);
    }

    /** Withdraws an adjustment that is still only applied for. */
    public static JsonObject tmOMSBackOutApplyAdjust(StubServer s, Map<String, String> p) {
        // mine() checks both the id and the owner, and editable() allows only status "" or "10",
        // so any other status is refused the same way.
        JsonObject row = mine(s, p.getOrDefault("ethcId", ""), p.getOrDefault("masterId", ""));
        if (row == null || !editable(row)) {
            return StubServer.json("errCode", 1, "errMsg", "当前状态不能撤销");
        }
        row.addProperty("ethcTmallStatus", BACKED_OUT);
        return StubServer.json("errCode", 0, "errMsg", "撤销成功");
    }

    /** The adjustment types of an order type ("type"; all of them without one). */
    public static JsonObject tmOMSGetAdjustTypes(StubServer s, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("adjustTypes")) {
            if (type.isEmpty() || type.equals(e.getAsJsonObject().get("orderType").getAsString())) {
                list.add(e);
            }
        }
        return StubServer.json("errCode", 0, "errMsg", "", "entityList", list);
    }

    /**
     * Applies for an adjustment of an order (adjType: type codes joined by ",", remark, files:
     * base64 pictures joined by ";"), or changes the one named by ethcId while it is only applied for.
     */
    public static JsonObject tmOMSApplyAdjust(StubServer s, Map<String, String> p) throws IOException {
        String masterId = p.getOrDefault("masterId", "");
        String orderNo = p.getOrDefault("orderNo", "");
        String ethcId = p.getOrDefault("ethcId", "");
        StringBuilder names = new StringBuilder();
        // Codes that no type matches are skipped without error. For example, "A,ZZ", where only A
        // exists, gives just A's name; the call is refused only when no code matches.
        for (String code : p.getOrDefault("adjType", "").split(",")) {
            JsonObject type = s.find("adjustTypes", "code", code);
            if (type != null) {
                names.append(names.length() == 0 ? "" : ",").append(type.get("feeAdjustName").getAsString());
            }
        }
        if (names.length() == 0) {
            return StubServer.json("errCode", 1, "errMsg", "请选择调整类型");
        }
        JsonObject row;
        // An edit keeps the row's own orderNo; the orderNo sent is not checked in this branch.
        if (!ethcId.isEmpty()) {
            row = mine(s, ethcId, masterId);
            if (row == null || !editable(row)) {
                return StubServer.json("errCode", 1, "errMsg", "当前状态不能修改");
            }
        } else {
            // Only one application per order and master may exist that is not backed out.
            if (current(s, orderNo, masterId) != null) {
                return StubServer.json("errCode", 1, "errMsg", "该工单已有费用调整申请");
            }
            // The new row starts with an empty files array, so tmOMSSearchApplyAdjust can loop
            // over it before any picture is sent.
            row = StubServer.json("ethcid", s.nextId("adjustments", "ethcid"), "orderNo", orderNo, "masterId", masterId,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "files", new JsonArray());
            s.table("adjustments").add(row);
        }
        // Not null here: names is non-empty only if adjType was sent. The raw codes are kept,
        // unknown ones included, while codeName holds only the names found.
        row.addProperty("ethcAdjType", p.get("adjType"));
        row.addProperty("codeName", names.toString());
        row.addProperty("ethcRemark", p.getOrDefault("remark", ""));
        // An edit sets the status back to "10" as well.
        row.addProperty("ethcTmallStatus", "10");
        String files = p.getOrDefault("files", "");
        // With no files sent, an edited row keeps its earlier pictures. With files sent, the list
        // is replaced, and the old files stay on disk.
        if (!files.isEmpty()) {
            JsonArray saved = new JsonArray();
            File dir = new File(System.getProperty("stub.dir", "stubs/server"), "files/upload");
            dir.mkdirs();
            String[] pictures = files.split(";");
            for (int i = 0; i < pictures.length; i++) {
                // The ethcid, nanoTime and index keep names apart within one request. If decoding
                // or writing fails, the fields above are already set, but files is left as it was.
                String name = row.get("ethcid").getAsString() + "-" + System.nanoTime() + "-" + i + ".jpg";
                Files.write(new File(dir, name).toPath(), Base64.getDecoder().decode(pictures[i]));
                saved.add("files/upload/" + name);
            }
            row.add("files", saved);
        }
        return StubServer.json("errCode", 0, "errMsg", "申请已提交", "ethcid", row.get("ethcid").getAsString());
    }

    /**
     * The loop does not stop at a match, so the last matching row in table order wins.
     */
    private static JsonObject current(StubServer s, String orderNo, String masterId) {
        JsonObject found = null;
        for (JsonElement e : s.table("adjustments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("orderNo").getAsString().equals(orderNo) && row.get("masterId").getAsString().equals(masterId)
                    && !BACKED_OUT.equals(row.get("ethcTmallStatus").getAsString())) {
                found = row;
            }
        }
        return found;
    }

    private static JsonObject mine(StubServer s, String ethcId, String masterId) {
        JsonObject row = s.find("adjustments", "ethcid", ethcId);
        return row != null && row.get("masterId").getAsString().equals(masterId) ? row : null;
    }

    /**
     * An empty status counts as applied for, so such a row may be edited or withdrawn.
     */
    private static boolean editable(JsonObject row) {
        String status = row.get("ethcTmallStatus").getAsString();
        return status.isEmpty() || status.equals("10");
    }
}
