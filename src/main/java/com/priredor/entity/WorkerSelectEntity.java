package com.priredor.entity;

/** A worker of the leader's team as jsLeaderWorkers lists it (Gson: the keys are the field names). */
public class WorkerSelectEntity {
	private String workerId;
	private String workerName;
	private String workerPhone;
	private int userType;
	private int workingOrderCount;

	public String getWorkerId() {
		return workerId;
	}

	public String getWorkerName() {
		return workerName;
	}

	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}

	public void setWorkerPhone(String workerPhone) {
		this.workerPhone = workerPhone;
	}

	/** 1 a worker, 2 the leader himself. */
	public int getUserType() {
		return userType;
	}

	/** The worker's orders not yet completed. */
	public int getWorkingOrderCount() {
		return workingOrderCount;
	}
}
