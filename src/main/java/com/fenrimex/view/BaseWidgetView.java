/*
 * Abstract base for widget views configured from JSON: parseJson turns a JSONObject into a
 * WidgetParamModel, setData applies it, and setStyle caches the model's style and loads it into
 * widgetStyleModel for subclasses. onResume, onDestroy and onActivityResult do nothing by default,
 * so subclasses override only the hooks they need.
 */
package com.fenrimex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vc.android.cache.ACache;
import com.vc.android.net.helper.JsonHelper;

import org.json.JSONObject;

/**
 * 控件属性View的基类
 */
public abstract class BaseWidgetView extends BaseView{
    public BaseWidgetView(Context context) {
        super(context);
    }

    public BaseWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 根据json解析出WidgetParamModel，这是默认的parseJson，数据结构简单或标准的控件直接使用即可。
     * 子类与自己绑定的model一起使用时，可重写并用泛型修饰。
     * @param jsonObject
     * @return
     */
    public WidgetParamModel parseJson(JSONObject jsonObject) {
    	// A new Gson is built on each call. The raw WidgetParamModel TypeToken leaves generic
    	// contents as Gson's default map and list types, so subclasses with a typed model override
    	// this method.
    	Gson gson = new Gson();
    	WidgetParamModel mWidgetDataModel = gson.fromJson(jsonObject.toString(),
				new TypeToken<WidgetParamModel>() {
				}.getType());
        return mWidgetDataModel;
    }

    /**
     * 此处绑定数据、设置控件
     * 如：if (Util.isNotEmpty(dataModel.getContentText())) {contentText.setText(dataModel.getContentText());}
     * 主体在这进行，控件初始化在findviews进行
     * 
     */
    public abstract void setData(WidgetParamModel baseModel);
    
    public void onResume(){
    	
    }
    public void onDestroy(){
    	
    }
  
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	/**
	 * 将style序列化后以id为key存入ACache，再从缓存中解析出widgetStyleModel
	 */
	protected WidgetStyleModel widgetStyleModel;
	public void setStyle(String id,WidgetParamModel baseModel){
		// Returns early when the model or its contents are null, leaving the cache and
		// widgetStyleModel untouched.
		if(baseModel==null||baseModel.getContents()==null){
			return;
		}
		WidgetStyleModel styleModel = baseModel.getContents().getStyle();
		ACache aCache = ACache.get(context);
		// When the contents carry no style, the cache entry for id and widgetStyleModel keep what
		// an earlier call stored.
		if(styleModel!=null){
			String styleStr = JsonHelper.toJSONString(styleModel);
			// This overwrites any earlier style cached under the same id. widgetStyleModel is then
			// read back from the cached string, not taken from styleModel.
			aCache.put(id, styleStr);
			widgetStyleModel = JsonHelper.parseObject(aCache.getAsString(id), WidgetStyleModel.class);
			
		}
	}
}
