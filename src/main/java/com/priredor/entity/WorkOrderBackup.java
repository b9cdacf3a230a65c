package com.priredor.entity;

/**
 * A cancelled work order, as the server keeps it (CancelTaskHandler, by Gson): the work order's
 * own fields, CANCEL_TIME, CANCEL_REASON and CANCEL_PERSON among them.
 */
public class WorkOrderBackup extends TaskWorkOrderEntity {
}
