/*
 * Holds a banner's link, id, type, picture address and name, all as strings with plain getters and
 * setters.
 */
package com.priredor.entity;

public class BannerEntity {
	private String LINK_URL;
	private String FID;
	private String BANNER_TYPE;
	private String PIC_URL;
	private String NAME;
	public String getFID() {
		return FID;
	}
	/**
	 * The parameter differs from the field only in letter case, so the bare name FID on the left
	 * refers to the field.
	 */
	public void setFID(String fID) {
		FID = fID;
	}
	public String getLINK_URL() {
		return LINK_URL;
	}
	public void setLINK_URL(String lINK_URL) {
		LINK_URL = lINK_URL;
	}
	public String getBANNER_TYPE() {
		return BANNER_TYPE;
	}
	public void setBANNER_TYPE(String bANNER_TYPE) {
		BANNER_TYPE = bANNER_TYPE;
	}
	public String getPIC_URL() {
		return PIC_URL;
	}
	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
}
