/*
 * Holds one work-order line item as a serializable bean. It carries goods identity, quantities,
 * prices and fees, customer and sign-off details, delivery and install status and times, and light
 * and box attributes. Apart from the int COUNT and the boolean isChecked, every instance field is
 * a String, so numbers, times and flags are stored as text with no parsing or checks. Fields are
 * reached through plain getter/setter pairs that share no state and need no call order. Identity
 * in collections rests on GOOD_LINEID alone, because both equals and hashCode read only that
 * value.
 */
package com.priredor.entity;

import java.io.Serializable;

public class TaskWorkOrderItemEntity implements Serializable {
	/**
	 * Keeping this fixed at 1L lets previously serialized instances still load after compatible
	 * field changes; changing it makes those stored forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	*签收或拆分料号
	*/
    private String ethmLotatt05Name;

	private String storeName;



	/***
	 * 灯具类型
	 * **/
	private String CATEGROY_TYPE;

	/**
	 * 灯具材质
	 */
	private String LIGHTMARTERIL;

	/**
	 * 箱体类型
	 */
	private String LIGHTBODY;

	/**
	 * 锂电高度/CM
	 */
	private String LIGHTHIGHT;

	/**
	 * 锂电长度/CM
	 */
	private String LIGHTLONG;

	/**
	 * 锂电类型
	 */
	private String LIGHTTYPE;

	/**
	 * LIGHTCOUNT is text like the dimension fields above it, so any caller that adds or compares
	 * counts must parse it itself and handle null or non-numeric values.
	 */
	private String LIGHTCOUNT;

	/**
	品牌区分
	 */
	private String BRAND_DISTINCT;
	/**
	商品区分
	 */
	private String GOODS_DISTINCT;
	/**
	 业务类型
	 */
	private String BUESS_TYPE;
	/**
	 * 大图url
	 */
	private String TMImg;
	/**
	 * 小图url
	 */
	private String ImgUrl;

	
	// 拆单 标识
	private boolean isChecked;
	/**
	 * 子工单表ID
	 */
	private String FID;
	/**
	 * 安装，送货类别
	 */
	private String ITEM_NAME;

	/**
	 * 总数量
	 */
	private String AMOUNT;

	/**
	 * 安装单价
	 */
	private String INSTALL_PRICE;

	/**
	 * ADD_PRICE is text, like INSTALL_PRICE, and the class does no arithmetic on either, so any
	 * combined price must be computed by the caller.
	 */
	private String ADD_PRICE;

	private String BUSINESS_FALG;

	public String getEthmLotatt05Name() {
		return ethmLotatt05Name;
	}

	public void setEthmLotatt05Name(String ethmLotatt05Name) {
		this.ethmLotatt05Name = ethmLotatt05Name;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getCATEGROY_TYPE() {
		return CATEGROY_TYPE;
	}

	public void setCATEGROY_TYPE(String CATEGROY_TYPE) {
		this.CATEGROY_TYPE = CATEGROY_TYPE;
	}

	public String getTMImg() {
		return TMImg;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field; if the parameter were renamed to match the field exactly, this.
	 * would be needed or the field would stay unchanged.
	 */
	public void setTMImg(String tMImg) {
		TMImg = tMImg;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	/**
	 * The field read here is declared further down the class; Java lets methods use fields
	 * declared later, so moving field declarations around does not affect these accessors.
	 */
	public String getINSTALL_UNCOM_REASON() {
		return INSTALL_UNCOM_REASON;
	}

	public void setINSTALL_UNCOM_REASON(String iNSTALL_UNCOM_REASON) {
		INSTALL_UNCOM_REASON = iNSTALL_UNCOM_REASON;
	}

	public String getINSTALL_UNCOM_REMARK() {
		return INSTALL_UNCOM_REMARK;
	}

	public void setINSTALL_UNCOM_REMARK(String iNSTALL_UNCOM_REMARK) {
		INSTALL_UNCOM_REMARK = iNSTALL_UNCOM_REMARK;
	}

	public String getDELIVERY_UNCOM_REASON() {
		return DELIVERY_UNCOM_REASON;
	}

	public void setDELIVERY_UNCOM_REASON(String dELIVERY_UNCOM_REASON) {
		DELIVERY_UNCOM_REASON = dELIVERY_UNCOM_REASON;
	}

	public String getDELIVERY_UNCOM_REMARK() {
		return DELIVERY_UNCOM_REMARK;
	}

	public void setDELIVERY_UNCOM_REMARK(String dELIVERY_UNCOM_REMARK) {
		DELIVERY_UNCOM_REMARK = dELIVERY_UNCOM_REMARK;
	}

	public String getSIGN_TYPE() {
		return SIGN_TYPE;
	}

	public void setSIGN_TYPE(String sIGN_TYPE) {
		SIGN_TYPE = sIGN_TYPE;
	}

	public String getSIGN_NAME() {
		return SIGN_NAME;
	}

	public void setSIGN_NAME(String sIGN_NAME) {
		SIGN_NAME = sIGN_NAME;
	}

	public String getSIGN_TEL() {
		return SIGN_TEL;
	}

	public void setSIGN_TEL(String sIGN_TEL) {
		SIGN_TEL = sIGN_TEL;
	}

	public String getDELIVERY_SIGN_QTY() {
		return DELIVERY_SIGN_QTY;
	}

	public void setDELIVERY_SIGN_QTY(String dELIVERY_SIGN_QTY) {
		DELIVERY_SIGN_QTY = dELIVERY_SIGN_QTY;
	}

	public String getINSTALL_SIGN_QTY() {
		return INSTALL_SIGN_QTY;
	}

	public void setINSTALL_SIGN_QTY(String iNSTALL_SIGN_QTY) {
		INSTALL_SIGN_QTY = iNSTALL_SIGN_QTY;
	}

	/**
	 * Delivery and install times are plain strings with no format enforced here, so comparing or
	 * sorting them depends on whatever text format the caller supplies.
	 */
	public String getDELIVERY_TIME() {
		return DELIVERY_TIME;
	}

	public void setDELIVERY_TIME(String dELIVERY_TIME) {
		DELIVERY_TIME = dELIVERY_TIME;
	}

	public String getINSTALL_TIME() {
		return INSTALL_TIME;
	}

	public void setINSTALL_TIME(String iNSTALL_TIME) {
		INSTALL_TIME = iNSTALL_TIME;
	}

	public String getLIGHTMARTERIL() {
		return LIGHTMARTERIL;
	}

	/**
	 * Here the parameter has the same name as the field, so this. is required; without it the
	 * parameter would be assigned to itself and the field would stay null.
	 */
	public void setLIGHTMARTERIL(String LIGHTMARTERIL) {
		this.LIGHTMARTERIL = LIGHTMARTERIL;
	}

	public String getLIGHTBODY() {
		return LIGHTBODY;
	}

	public void setLIGHTBODY(String LIGHTBODY) {
		this.LIGHTBODY = LIGHTBODY;
	}

	public String getLIGHTHIGHT() {
		return LIGHTHIGHT;
	}

	public void setLIGHTHIGHT(String LIGHTHIGHT) {
		this.LIGHTHIGHT = LIGHTHIGHT;
	}

	public String getLIGHTLONG() {
		return LIGHTLONG;
	}

	public void setLIGHTLONG(String LIGHTLONG) {
		this.LIGHTLONG = LIGHTLONG;
	}

	public String getLIGHTTYPE() {
		return LIGHTTYPE;
	}

	public void setLIGHTTYPE(String LIGHTTYPE) {
		this.LIGHTTYPE = LIGHTTYPE;
	}

	public String getLIGHTCOUNT() {
		return LIGHTCOUNT;
	}

	public void setLIGHTCOUNT(String LIGHTCOUNT) {
		this.LIGHTCOUNT = LIGHTCOUNT;
	}


	public String getBRAND_DISTINCT() {
		return BRAND_DISTINCT;
	}

	public void setBRAND_DISTINCT(String bRAND_DISTINCT) {
		BRAND_DISTINCT = bRAND_DISTINCT;
	}

	public String getGOODS_DISTINCT() {
		return GOODS_DISTINCT;
	}

	public void setGOODS_DISTINCT(String gOODS_DISTINCT) {
		GOODS_DISTINCT = gOODS_DISTINCT;
	}

	public String getBUESS_TYPE() {
		return BUESS_TYPE;
	}

	public void setBUESS_TYPE(String bUESS_TYPE) {
		BUESS_TYPE = bUESS_TYPE;
	}

	public String getADD_PRICE() {
		return ADD_PRICE;
	}

	public void setADD_PRICE(String aDD_PRICE) {
		ADD_PRICE = aDD_PRICE;
	}

	/**
	 * 预约时段
	 */
	private String TIMES;

	/**
	 * 特殊要求
	 */
	private String REQUIREMENT;

	/**
	 * 备注
	 */
	private String REMARK;

	/**
	 * 标识（主商品或配件;Y 主商品，N配件）
	 */
	private String IS_SIGN;

	/**
	 * 商品数量/面积
	 */
	private String ITEM_AMOUNT;
	
	/**
	 * 格子套餐ID
	 */
	private String WORK_ORDER_ID;
	
	/**
	 * 收货单ID  （ehWm_order_item表）
	 */
	private String GOOD_LINEID;

	/**
	 * 数量 EH SET ZTLOT_ATT02
	 */
	private int COUNT;


	/**
	 * Goods identity, quantity and price are held as text, so values such as "2" and "2.0" are
	 * different strings even if they mean the same number.
	 */
	private String GOODS_NO;
	private String GOODS_NAME;
	private String GOODS_SIZE;
	private String UNIT;
	private String QUANTITY;
	private String PRICE;
	private String RECEIVABLES_FREIGHT;
	
	public String getRECEIVABLES_FREIGHT() {
		return RECEIVABLES_FREIGHT;
	}

	public void setRECEIVABLES_FREIGHT(String rECEIVABLES_FREIGHT) {
		RECEIVABLES_FREIGHT = rECEIVABLES_FREIGHT;
	}

	/**
	 * The RECEIVABLES_ and HANDLE_ fees form parallel groups of old, install, remote, small and
	 * second fees plus a total. Nothing here derives either total from its parts, so setting a
	 * part leaves the stored total unchanged until it is set separately.
	 */
	private String RECEIVABLES_OLD_FEE;
	private String RECEIVABLES_INSTALL_FEE;
	private String RECEIVABLES_REMOTE_FEE;
	private String RECEIVABLES_SMALL_FEE;
	private String RECEIVABLES_SECOND_FEE;
	private String RECEIVABLES_TOTAL;
	private String HANDLE_OLD_FEE;
	private String HANDLE_INSTALL_FEE;
	private String HANDLE_REMOTE_FEE;
	private String HANDLE_SMALL_FEE;
	private String HANDLE_SECOND_FEE;
	private String HANDLE_TOTAL;
	private String GOODS_IMAGE;
	
	/**
	 * Cancel time, reason and person are independent strings; setting one does not clear or fill
	 * the others.
	 */
	private String HANDLE_CANCEL_TIME;
	private String HANDLE_CANCEL_REASON;
	private String HANDLE_CANCEL_PERSON;
	
	
	 // 配送费 
	 private String BUS_WORKE; 
	 // 用户联系人 
	 private String CUS_NAME; 
	 // 用户电话
	 private String CUS_TEL; 
	 // 用户地址 
	 private String CUS_adress; 
	 // 来源单号 
	 private String ETDL_NO; 
	 // 签收回执签收类型
	 private String SIGN_TYPE;
	 
	 // 签收回执 签收人
	 private String SIGN_NAME;
	 
   // 签收回执 签收人电话
	 private String SIGN_TEL;
	 
   // 送货签收数量
	 private String DELIVERY_SIGN_QTY;
	 
   // 安装签收数量
	 private String INSTALL_SIGN_QTY;
	 
	 // 送货时间
	 private String DELIVERY_TIME;
	 
	 // 安装时间
	 private String INSTALL_TIME;

	 /**
	  * Delivery and install each keep their own reason and remark pair, read and written by the
	  * accessors near the top of the class; the pairs are independent, so clearing one side leaves
	  * the other untouched.
	  */
	 private String DELIVERY_UNCOM_REASON;

	 private String DELIVERY_UNCOM_REMARK;

	 private String INSTALL_UNCOM_REASON;

	 private String INSTALL_UNCOM_REMARK;
	 
	 // 毛重
	 private String GROSS_WEIGHT;
	 
	 // 体积
	 private String VOLUME;
	 
	 // 送货接单类型
	 private String DELIVERY_REC_STATUS;
	 
	 // 安装接单类型
	 private String INSTALL_REC_STATUS;
	 
	 // 总毛重
	 private String SUM_WEIGHT;
	 
	 // 总体积
	 private String SUM_VLUME;
	 
	 // 总数量
	 private String SUM_Quantity;
	 
	 // 商品毛重
	 private String EHTM_WEIGHT;
	 
	 // 商品体积
	 private String EHTM_VLUME;

	public String getEHTM_WEIGHT() {
		return EHTM_WEIGHT;
	}

	public void setEHTM_WEIGHT(String eHTM_WEIGHT) {
		EHTM_WEIGHT = eHTM_WEIGHT;
	}

	public String getEHTM_VLUME() {
		return EHTM_VLUME;
	}
		
	public void setEHTM_VLUME(String eHTM_VLUME) {
			EHTM_VLUME = eHTM_VLUME;
		}

	public String getGROSS_WEIGHT() {
		return GROSS_WEIGHT;
	}

	public void setGROSS_WEIGHT(String GROSS_WEIGHT) {
		this.GROSS_WEIGHT = GROSS_WEIGHT;
	}

	public String getVOLUME() {
		return VOLUME;
	}

	public void setVOLUME(String VOLUME) {
		this.VOLUME = VOLUME;
	}

	public String getDELIVERY_REC_STATUS() {
		return DELIVERY_REC_STATUS;
	}

	public void setDELIVERY_REC_STATUS(String dELIVERY_REC_STATUS) {
		DELIVERY_REC_STATUS = dELIVERY_REC_STATUS;
	}

	public String getINSTALL_REC_STATUS() {
		return INSTALL_REC_STATUS;
	}

	public void setINSTALL_REC_STATUS(String iNSTALL_REC_STATUS) {
		INSTALL_REC_STATUS = iNSTALL_REC_STATUS;
	}

	/**
	 * Returns SUM_WEIGHT exactly as it was set; it is not summed from GROSS_WEIGHT or EHTM_WEIGHT
	 * of any items, so callers that change per-item weights must recompute and set it themselves.
	 */
	public String getSUM_WEIGHT() {
		return SUM_WEIGHT;
	}

	public void setSUM_WEIGHT(String sUM_WEIGHT) {
		SUM_WEIGHT = sUM_WEIGHT;
	}

	public String getSUM_VLUME() {
		return SUM_VLUME;
	}

	public void setSUM_VLUME(String sUM_VLUME) {
		SUM_VLUME = sUM_VLUME;
	}

	public String getSUM_Quantity() {
		return SUM_Quantity;
	}

	public void setSUM_Quantity(String sUM_Quantity) {
		SUM_Quantity = sUM_Quantity;
	}

	// 订单来源单号
	public void setETDL_NO(String eTDL_NO) {
		ETDL_NO = eTDL_NO;
	}

	public String getETDL_NO() {
		return ETDL_NO;
	}

	public void setCUS_NAME(String cUS_NAME) {
		CUS_NAME = cUS_NAME;
	}

	public String getCUS_NAME() {
		return CUS_NAME;
	}

	public void setCUS_TEL(String cUS_TEL) {
		CUS_TEL = cUS_TEL;
	}

	public String getCUS_TEL() {
		return CUS_TEL;
	}

	public void setCUS_adress(String cUS_adress) {
		CUS_adress = cUS_adress;
	}

	public String getCUS_adress() {
		return CUS_adress;
	}

	public void setBUS_WORKE(String bUS_WORKE) {
		BUS_WORKE = bUS_WORKE;
	}

	public String getBUS_WORKE() {
		return BUS_WORKE;
	}

	/**
	 * With the is prefix, JavaBeans tools see this as the boolean property "checked" rather than
	 * "isChecked". A new instance starts at false, so an item stays unmarked until
	 * setChecked(true) is called.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * GOOD_LINEID drives equals and hashCode, so changing it while the item sits in a HashSet or
	 * serves as a HashMap key moves its hash and the collection may no longer find it. Remove the
	 * item, change the ID, then add it again.
	 */
	public String getGOOD_LINEID() {
		return GOOD_LINEID;
	}

	public void setGOOD_LINEID(String gOOD_LINEID) {
		GOOD_LINEID = gOOD_LINEID;
	}

	/**
	 * Unlike the String fields, which default to null, COUNT reads as 0 on an instance where it
	 * was never set, so 0 cannot tell an unset count from a real zero.
	 */
	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}

	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public String getITEM_NAME() {
		return ITEM_NAME;
	}

	public void setITEM_NAME(String iTEM_NAME) {
		ITEM_NAME = iTEM_NAME;
	}

	/**
	 * AMOUNT, ITEM_AMOUNT, QUANTITY, COUNT and the SUM_ totals are separate fields; setting one
	 * never updates the others, so callers must keep them consistent.
	 */
	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}

	public String getINSTALL_PRICE() {
		return INSTALL_PRICE;
	}

	public void setINSTALL_PRICE(String iNSTALL_PRICE) {
		INSTALL_PRICE = iNSTALL_PRICE;
	}

	public String getTIMES() {
		return TIMES;
	}

	public void setTIMES(String tIMES) {
		TIMES = tIMES;
	}

	public String getREQUIREMENT() {
		return REQUIREMENT;
	}

	public void setREQUIREMENT(String rEQUIREMENT) {
		REQUIREMENT = rEQUIREMENT;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getWORK_ORDER_ID() {
		return WORK_ORDER_ID;
	}

	public void setWORK_ORDER_ID(String wORK_ORDER_ID) {
		WORK_ORDER_ID = wORK_ORDER_ID;
	}

	public String getIS_SIGN() {
		return IS_SIGN;
	}

	public void setIS_SIGN(String iS_SIGN) {
		IS_SIGN = iS_SIGN;
	}

	public String getITEM_AMOUNT() {
		return ITEM_AMOUNT;
	}

	public void setITEM_AMOUNT(String iTEM_AMOUNT) {
		ITEM_AMOUNT = iTEM_AMOUNT;
	}

	public String getGOODS_NO() {
		return GOODS_NO;
	}

	public void setGOODS_NO(String gOODS_NO) {
		GOODS_NO = gOODS_NO;
	}

	public String getGOODS_NAME() {
		return GOODS_NAME;
	}

	public void setGOODS_NAME(String gOODS_NAME) {
		GOODS_NAME = gOODS_NAME;
	}

	public String getGOODS_SIZE() {
		return GOODS_SIZE;
	}

	public void setGOODS_SIZE(String gOODS_SIZE) {
		GOODS_SIZE = gOODS_SIZE;
	}

	public String getUNIT() {
		return UNIT;
	}

	public void setUNIT(String uNIT) {
		UNIT = uNIT;
	}

	public String getQUANTITY() {
		return QUANTITY;
	}

	public void setQUANTITY(String qUANTITY) {
		QUANTITY = qUANTITY;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getRECEIVABLES_OLD_FEE() {
		return RECEIVABLES_OLD_FEE;
	}

	public void setRECEIVABLES_OLD_FEE(String rECEIVABLES_OLD_FEE) {
		RECEIVABLES_OLD_FEE = rECEIVABLES_OLD_FEE;
	}

	public String getRECEIVABLES_INSTALL_FEE() {
		return RECEIVABLES_INSTALL_FEE;
	}

	public void setRECEIVABLES_INSTALL_FEE(String rECEIVABLES_INSTALL_FEE) {
		RECEIVABLES_INSTALL_FEE = rECEIVABLES_INSTALL_FEE;
	}

	public String getRECEIVABLES_REMOTE_FEE() {
		return RECEIVABLES_REMOTE_FEE;
	}

	public void setRECEIVABLES_REMOTE_FEE(String rECEIVABLES_REMOTE_FEE) {
		RECEIVABLES_REMOTE_FEE = rECEIVABLES_REMOTE_FEE;
	}

	public String getRECEIVABLES_SMALL_FEE() {
		return RECEIVABLES_SMALL_FEE;
	}

	public void setRECEIVABLES_SMALL_FEE(String rECEIVABLES_SMALL_FEE) {
		RECEIVABLES_SMALL_FEE = rECEIVABLES_SMALL_FEE;
	}

	public String getRECEIVABLES_SECOND_FEE() {
		return RECEIVABLES_SECOND_FEE;
	}

	public void setRECEIVABLES_SECOND_FEE(String rECEIVABLES_SECOND_FEE) {
		RECEIVABLES_SECOND_FEE = rECEIVABLES_SECOND_FEE;
	}

	public String getRECEIVABLES_TOTAL() {
		return RECEIVABLES_TOTAL;
	}

	public void setRECEIVABLES_TOTAL(String rECEIVABLES_TOTAL) {
		RECEIVABLES_TOTAL = rECEIVABLES_TOTAL;
	}

	public String getHANDLE_OLD_FEE() {
		return HANDLE_OLD_FEE;
	}

	public void setHANDLE_OLD_FEE(String hANDLE_OLD_FEE) {
		HANDLE_OLD_FEE = hANDLE_OLD_FEE;
	}

	public String getHANDLE_INSTALL_FEE() {
		return HANDLE_INSTALL_FEE;
	}

	public void setHANDLE_INSTALL_FEE(String hANDLE_INSTALL_FEE) {
		HANDLE_INSTALL_FEE = hANDLE_INSTALL_FEE;
	}

	public String getHANDLE_REMOTE_FEE() {
		return HANDLE_REMOTE_FEE;
	}

	public void setHANDLE_REMOTE_FEE(String hANDLE_REMOTE_FEE) {
		HANDLE_REMOTE_FEE = hANDLE_REMOTE_FEE;
	}

	public String getHANDLE_SMALL_FEE() {
		return HANDLE_SMALL_FEE;
	}

	public void setHANDLE_SMALL_FEE(String hANDLE_SMALL_FEE) {
		HANDLE_SMALL_FEE = hANDLE_SMALL_FEE;
	}

	public String getHANDLE_SECOND_FEE() {
		return HANDLE_SECOND_FEE;
	}

	public void setHANDLE_SECOND_FEE(String hANDLE_SECOND_FEE) {
		HANDLE_SECOND_FEE = hANDLE_SECOND_FEE;
	}

	public String getHANDLE_TOTAL() {
		return HANDLE_TOTAL;
	}

	public void setHANDLE_TOTAL(String HANDLE_TOTAL) {
		this.HANDLE_TOTAL = HANDLE_TOTAL;
	}

	public String getGOODS_IMAGE() {
		return GOODS_IMAGE;
	}

	public void setGOODS_IMAGE(String gOODS_IMAGE) {
		GOODS_IMAGE = gOODS_IMAGE;
	}

	public String getHANDLE_CANCEL_TIME() {
		return HANDLE_CANCEL_TIME;
	}

	public void setHANDLE_CANCEL_TIME(String hANDLE_CANCEL_TIME) {
		HANDLE_CANCEL_TIME = hANDLE_CANCEL_TIME;
	}

	public String getHANDLE_CANCEL_REASON() {
		return HANDLE_CANCEL_REASON;
	}

	public void setHANDLE_CANCEL_REASON(String hANDLE_CANCEL_REASON) {
		HANDLE_CANCEL_REASON = hANDLE_CANCEL_REASON;
	}

	public String getHANDLE_CANCEL_PERSON() {
		return HANDLE_CANCEL_PERSON;
	}

	public void setHANDLE_CANCEL_PERSON(String hANDLE_CANCEL_PERSON) {
		HANDLE_CANCEL_PERSON = hANDLE_CANCEL_PERSON;
	}


	// 以收货单行ID判断是否为同一商品行
	@Override
	public boolean equals(Object obj) {
		// Equality rests on GOOD_LINEID alone, so two rows with the same receiving line ID count
		// as the same item even when COUNT, prices or isChecked differ. Null or another type is
		// never equal, and two unset GOOD_LINEIDs are.
		if (!(obj instanceof TaskWorkOrderItemEntity)) return false;
		// The cast cannot fail once instanceof has passed. Because instanceof also accepts
		// subclasses, a subclass instance with the same GOOD_LINEID is equal to a plain instance.
		// For example, items with GOOD_LINEID "L1" and COUNT 3 and 5 compare equal, while "L1" and
		// "L2" do not.
		return GOOD_LINEID == null ? ((TaskWorkOrderItemEntity) obj).getGOOD_LINEID() == null : GOOD_LINEID.equals(((TaskWorkOrderItemEntity) obj).getGOOD_LINEID());
	}
	
	@Override
	public int hashCode() {
		// hashCode goes through the getter while equals reads the field directly, but both see the
		// same value, so equal items always hash alike. A null ID hashes to 0, which matches the
		// case where two null IDs compare equal. Adding two items with GOOD_LINEID "L1" to a
		// HashSet keeps only the first one, since both hash to "L1".hashCode() and compare equal.
		return getGOOD_LINEID() == null ? 0 : getGOOD_LINEID().hashCode();
	}
}
