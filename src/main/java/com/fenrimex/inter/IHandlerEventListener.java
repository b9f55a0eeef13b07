/*
 * Callback taking an int event code plus any number of untyped parameters.
 */
package com.fenrimex.inter;

/**
 * 消息处理接口 简单的对数据变换做接口回调
 * 
 */
public interface IHandlerEventListener {
	void onHandlerEvent(int event, Object... params);
}
