package com.priredor.tool;

import org.json.JSONArray;
import org.json.JSONObject;

/**  
* @Title: JsonHelper  
* @Description: Json数据帮助类
*/
public class JsonHelper {

	/** 
	* @Title: getJson  
	* @Description: 获取Json实例对象
	* @param o
	* @return 数组中的第一个JSON对象，o为null时返回null
	*/
	public static JSONObject getJson(Object o){
		// A non-null o must be a JSONArray whose first element is a JSONObject, or the cast
		// throws. An empty array yields null.
		return (o != null ? (JSONObject)((JSONArray) o).opt(0) : null);
	}

}
