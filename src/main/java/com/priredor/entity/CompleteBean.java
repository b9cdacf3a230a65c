/*
 * Collects what is submitted for a finished work order: identifiers, sign types, a remark, an
 * image string and a list of per-goods sign items. Each SignItemsEntity records one goods line
 * with planned, delivered and installed quantities, a reason for anything not completed, a remark
 * and a barcode. All values are strings, and the accessors store and return them unchanged.
 */
package com.priredor.entity;

import java.util.List;

public class CompleteBean {
	private String masterid;

	public void setMasterid(String masterid) {
		this.masterid = masterid;
	}

	public void setWorkorderid(String workorderid) {
		this.workorderid = workorderid;
	}

	public void setBusinessSignType(String businessSignType) {
		this.businessSignType = businessSignType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setSignItems(List<SignItemsEntity> signItems) {
		this.signItems = signItems;
	}

	public String getMasterid() {
		return masterid;
	}

	public String getWorkorderid() {
		return workorderid;
	}

	public String getBusinessSignType() {
		return businessSignType;
	}

	public String getSignType() {
		return signType;
	}

	public String getRemark() {
		return remark;
	}

	public String getImage() {
		return image;
	}

	public List<SignItemsEntity> getSignItems() {
		return signItems;
	}

	/**
	 * These fields are declared after the accessors, which Java allows, so the setters above
	 * already write to them.
	 */
	private String workorderid;
	private String businessSignType;
	private String signType;
	private String remark;
	private String image;
	/**
	 * Holds the list the caller passes. It is null until setSignItems is called.
	 */
	private List<SignItemsEntity> signItems;

	/**
	 * Static, so an item can be created with new CompleteBean.SignItemsEntity() without an outer
	 * CompleteBean.
	 */
	public static class SignItemsEntity {
		private String goodsLineId;
		private String goodsCode;
		/**
		 * Quantities are text, for example planQty "3" and actualInstallQty "2". Nothing here
		 * compares them or requires a reason when they differ.
		 */
		private String planQty;
		private String actualDeliveryQty;
		private String actualInstallQty;
		private String unCompleteReason;
		private String remark;
		private String barcode;

		public void setGoodsLineId(String goodsLineId) {
			this.goodsLineId = goodsLineId;
		}

		public void setGoodsCode(String goodsCode) {
			this.goodsCode = goodsCode;
		}

		public void setPlanQty(String planQty) {
			this.planQty = planQty;
		}

		public void setActualDeliveryQty(String actualDeliveryQty) {
			this.actualDeliveryQty = actualDeliveryQty;
		}

		public void setActualInstallQty(String actualInstallQty) {
			this.actualInstallQty = actualInstallQty;
		}

		public void setUnCompleteReason(String unCompleteReason) {
			this.unCompleteReason = unCompleteReason;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}

		public String getGoodsLineId() {
			return goodsLineId;
		}

		public String getGoodsCode() {
			return goodsCode;
		}

		public String getPlanQty() {
			return planQty;
		}

		public String getActualDeliveryQty() {
			return actualDeliveryQty;
		}

		public String getActualInstallQty() {
			return actualInstallQty;
		}

		public String getUnCompleteReason() {
			return unCompleteReason;
		}

		public String getRemark() {
			return remark;
		}

		public String getBarcode() {
			return barcode;
		}
	}

}
