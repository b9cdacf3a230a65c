/*
 * Describes an installed app by name, package, size, flags and icon, and decides equality by
 * package name alone.
 */
package com.priredor.entity;

import android.graphics.drawable.Drawable;

/**
 * app的实体类
 * 
 */
public class AppInfo {
	public String name;

	public String packageName;

	public long size;

	// 是否是用户app facebook、移动微信、。。。
	public boolean isUserApp;

	// 是否是内置app：微信。。。手机自带app
	public boolean isRom;

	// 图标
	public Drawable icon;

	@Override
	public String toString() {
		return "AppInfo [name=" + name + ", packageName=" + packageName + "]";
	}

	// 重写equals方法 比较是否是同一个app
	@Override
	public boolean equals(Object o) {
		boolean flag = false;
		if (o != null && o instanceof AppInfo) {
			AppInfo info = (AppInfo) o;
			// Name, size, flags and icon are ignored here, so two entries for package "a.b" with
			// different sizes are equal.
			if (packageName.equals(info.packageName)) {
				flag = true;
			} 
		}
		return flag;
	}

}
