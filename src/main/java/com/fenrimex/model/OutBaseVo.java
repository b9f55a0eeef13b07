package com.fenrimex.model;

/**
 * 系统出参基础Vo 所有请求：str结果依据该类成员分割
 *
 * code： 请求返回码: 00:成功 98：未登陆 02,03:待定 99:失败 msg： 请求返回描述: 失败原因
 *
 */
public class OutBaseVo {
	/**
	 * code is compared as text, so "00" and "0" are different codes.
	 */
	public String code;
	public String msg;
}
