package com.priredor.entity;

/**
 * The "data" part of a cancelled order's detail reply (CancelTaskWorkOrderItemEntity): the
 * cancelled work order itself.
 */
public class CancelTaskWorkOrderDataEntity extends TaskWorkOrderEntity {
}
