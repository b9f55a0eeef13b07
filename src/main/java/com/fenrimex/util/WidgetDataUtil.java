/*
 * Generic helper that wraps a list in an OutBaseListVo and serializes it with Gson, using a
 * TypeToken for OutBaseListVo<T>; instances keep no state between calls.
 */
package com.fenrimex.util;

import com.fenrimex.model.OutBaseListVo;
import com.fenrimex.model.WidgetDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WidgetDataUtil<T> {

	/**
	 * 将list包装为OutBaseListVo并序列化为json，序列化结果未使用，返回一个新的空WidgetDataModel
	 */
	public WidgetDataModel getData(List<T> list) {
		WidgetDataModel mWidgetDataModel = new WidgetDataModel();
		OutBaseListVo<T> mOutBaseListVo = new OutBaseListVo<T>();
		mOutBaseListVo.setData(list);
		Gson gson = new Gson();   
		gson.toJson(mOutBaseListVo, new TypeToken<OutBaseListVo<T>>() {
		}.getType());
		
		return mWidgetDataModel;
	}

}
