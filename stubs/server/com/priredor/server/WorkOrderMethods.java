/*
 * Replacement server (see StubServer): work orders.
 */
package com.priredor.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class WorkOrderMethods {
    /** The items of the work order whose ID is workOrderId. */
    public static Object wsGetWorkOrderItemList(StubServer s, Map<String, String> p) {
        JsonObject order = s.find("workOrders", "ID", p.getOrDefault("workOrderId", ""));
        if (order == null) {
            return StubServer.json("errCode", "1", "errMsg", "工单不存在");
        }
        return StubServer.json("errCode", "0", "errMsg", "", "result", order.getAsJsonArray("items"));
    }
}
