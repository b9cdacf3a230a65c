/*
 * One payment record of the master: the amount, the pay month, the payment date, whether it is
 * paid, and the category with its id, all kept as strings.
 */
package com.priredor.entity;

/** One payment record of the master. */
public class PaymentEntity {
	private String orderNo;
	private String categoryID;
	private String userID;
	private String amount;
	/**
	 * The pay month and payment date are both stored as text, as sent.
	 */
	private String payMonth;
	private String paymentDate;
	/**
	 * The paid flag is a string, not a boolean.
	 */
	private String isPay;
	private String addDate;
	private String category;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayMonth() {
		return payMonth;
	}

	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
