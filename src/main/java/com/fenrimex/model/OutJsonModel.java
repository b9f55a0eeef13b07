/*
 * Holds one module description: version, name and vcid strings plus lists of WidgetTypeModel and
 * WidgetParamModel entries. The setters store the given list references and the getters return
 * them; nothing copies the lists or guards against null.
 */
package com.fenrimex.model;

import java.util.List;

public class OutJsonModel {

	private String version; // 版本号
	private String name; // 标题
	private String vcid; // 模块 id
	private List<WidgetTypeModel> contents; // 组件列表
	private List<WidgetParamModel> params; // 后台透传参数

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVcid() {
		return vcid;
	}

	public void setVcid(String vcid) {
		this.vcid = vcid;
	}

	public List<WidgetTypeModel> getContents() {
		return contents;
	}

	public void setContents(List<WidgetTypeModel> contents) {
		this.contents = contents;
	}

	public List<WidgetParamModel> getParams() {
		return params;
	}

	public void setParams(List<WidgetParamModel> params) {
		this.params = params;
	}

}
