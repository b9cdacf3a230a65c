package com.priredor.entity;

import java.util.ArrayList;

/** The wsGetBanner answer as Gson reads it: the banners are in data. */
public class BannerBean {
	private ArrayList<DataBean> data;

	public ArrayList<DataBean> getData() {
		return data;
	}

	/** One banner, with the fields of BannerEntity. */
	public static class DataBean extends BannerEntity {
	}
}
