/*
 * Replacement server (see StubServer): the master's settlements, the medal ranking, the profit of
 * his orders and his weekly profit. His payments are part of wsGetScheduleList's answer (table
 * "payments").
 */
package com.priredor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountMethods {

    /** The settled schedules of the master, with the sum of their fees and orders in info. */
    public static Object wsGetSettleDetail(StubServer s, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : s.table("settlements")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("MASTER_ID").getAsString().equals(p.getOrDefault("masterId", ""))) {
                rows.add(row);
                amount = amount.add(new BigDecimal(row.get("FEE").getAsString()));
                count += row.get("ORDER_COUNT").getAsInt();
            }
        }
        JsonObject info = StubServer.json("AMOUNT", amount.setScale(2).toPlainString(), "COUNT", String.valueOf(count));
        return StubServer.json("errCode", "0", "errMsg", "", "result", rows, "info", info);
    }

    /** All masters ranked by gold, then silver, then copper medals; orderNum is the place. */
    public static Object jsGetMedals(StubServer s, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("medals")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        rows.sort((a, b) -> {
            for (String medal : new String[]{"goldNum", "silverNum", "copperNum"}) {
                int d = Integer.compare(b.get(medal).getAsInt(), a.get(medal).getAsInt());
                if (d != 0) {
                    return d;
                }
            }
            return 0;
        });
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("orderNum", i + 1);
            data.add(rows.get(i));
        }
        return StubServer.json("returnCode", "200", "info", "", "data", data);
    }

    /** Page pageIndex (from 0) of pageSize of the master's order profits, in the order held (newest first). */
    public static Object jsGetProfitRecords(StubServer s, Map<String, String> p) {
        return StubServer.json("returnCode", 200, "info", "", "data",
                HomeMethods.page(HomeMethods.rowsOf(s, "profitRecords", p.getOrDefault("masterId", "")), p));
    }

    /** The master's profit of each week (Monday to Sunday) of his profit records, oldest first. */
    public static Object jsGetProfitAmounts(StubServer s, Map<String, String> p) {
        Map<LocalDate, BigDecimal> weeks = new TreeMap<LocalDate, BigDecimal>();
        for (JsonElement e : HomeMethods.rowsOf(s, "profitRecords", p.getOrDefault("masterId", ""))) {
            JsonObject row = e.getAsJsonObject();
            LocalDate monday = LocalDate.parse(row.get("completeDate").getAsString()).with(DayOfWeek.MONDAY);
            weeks.merge(monday, new BigDecimal(row.get("profit").getAsString()), BigDecimal::add);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<LocalDate, BigDecimal> week : weeks.entrySet()) {
            data.add(StubServer.json("weekBegin", week.getKey().toString(), "weekEnd", week.getKey().plusDays(6).toString(),
                    "profit", week.getValue().doubleValue()));
        }
        return StubServer.json("returnCode", 200, "info", "", "data", data);
    }
}
