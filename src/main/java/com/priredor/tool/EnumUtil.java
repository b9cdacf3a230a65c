/*
 * Nests two enums: work-order statuses carrying codes 1 to 4 in declaration order, and a
 * two-constant order type.
 */
package com.priredor.tool;

public class EnumUtil {
    public enum WorkOrderStatus {
        no_send_order(1),
        no_sign_order(2),
        no_service_order(3),
        complate_order(4);
        private int statusValue;

        WorkOrderStatus(int statusValue) {
            this.statusValue = statusValue;
        }
    }
    public enum WorkOrderType {
        normal,
        resuse,
    }
}
