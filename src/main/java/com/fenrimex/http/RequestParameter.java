/*
 * Fixed catalogue of server endpoints. Each constant stores three strings: a service name, a
 * service action and an HTTP method. The three IRequestParameter getters return them unchanged.
 * The method strings are "GET", "POST" and "POST_FORM". How a path is split between name and
 * action differs from entry to entry.
 */
package com.fenrimex.http;

import com.vc.android.net.entity.IRequestParameter;

public enum RequestParameter implements IRequestParameter {

	/**
	 * The whole resource, suffix included, sits in the service name and the action is empty.
	 * TABBAR, WEATHER, LOGINST and USERMESSAGE use the same layout.
	 */
	JSON("vc1.json", "", "GET"),
	/**
	 * Name and action are both empty strings, so this constant carries only its method.
	 */
	CHNANEL2("", "", "GET"), // 频道列表上传
	CATEGORY("api/catalog", "getServiceCatalogInfo.json", "GET"),//分类service
	SERVICE("api/service", "getSecondLevelContent.json", "GET"), // 根据分类来显示服务列表(服务项)
	HOTSEARCH("api/search", "getRecommendInfo.json", "GET"),// 精品推荐(就是瀑布流的那个分页)，热词搜索
	SERVICE_COMBINATION("api/group", "getNewGroupInfo.json", "GET"), // 服务组合url
	SEARCH("api/search", "searchService.json", "GET"), // 搜索
	/**
	 * This is the only entry using plain "POST". Its action is a code-like token rather than a
	 * file name like the others.
	 */
	CHANNEL("moperationservice/service", "CW0103", "POST"),
	COLLECTSERVICELIST("api/service", "getCollectionList.json", "GET"), // 获取已收藏的服务列表
	CHECKCOLLECTION("api/service", "checkCollection.json", "GET"), // 检查是否已经收藏了该服务
	LINKEACCOUNT("Portal", "linkAccount.shtml", "GET"), // 联合账户,获取openid，openkey等信息
	UPDATE("api/clientversion", "getLatestVersion.json", "GET"), // 获取最新客户端版本
    GETINDENEWSLIST("api/cms", "getIndexNewsList.json", "GET"), // 获取资讯列表
    GETCOLLECTNEWS("api/cms", "getCollectNews.json", "GET"), // 获取资讯收藏列表
	PORTAL_DOWNLOAD("Portal", "service/download.shtml", "GET"),//下载中心
	PORTAL_YHDH("Portal", "service/yhzn.shtml", "GET"),//用户导航
	PORTAL_WLXX("Portal", "service/wlxx.shtml", "GET"),//网络信息
	PORTAL_TGZS("Portal", "service/tgzs.shtml", "GET"),//提供证书
	PORTAL_NOTICE("Portal", "service/notice.shtml", "GET"),//通知
	PORTAL_ZCFG("Portal", "service/zcfg.shtml", "GET"),//政策法规
	
	
	TABBAR("tabbar.json", "", "GET"),
	/**
	 * APPTAB and SERVICETAB leave the service name empty and set only an action, the reverse of
	 * TABBAR.
	 */
	APPTAB("", "AppTab.json", "GET"),
	SERVICETAB("", "ServiceTab.json", "GET"),
	
	
	WEATHER("api/weather/getWeathInfo.json", "", "GET"),// 根据区域id(cityId)查询天气信息
	APPSTYLE("api/apptyle", "getAppStyleByAppId.json", "GET"),// appId查询模板（颜色信息）
	/**
	 * TAB_BAR and INIT share the action getInitJson.json, so only their service names tell them
	 * apart.
	 */
	TAB_BAR("api/tab","getInitJson.json","GET"),//新app init
	INIT("api/authorized", "getInitJson.json", "GET"), //卧虎藏龙的init
	LOADINGPIAC("api/common","getLatestStartPage.json", "GET"), // 获取启动页和引导页

	//问答板块接口
	QUESTIONLIST("api/event","getEventStart.json","POST_FORM"),       //问题列表
	COLLECTQUESTIONLIST("api/event","myCollection.json","POST_FORM"),       //收藏列表
	GETEGENTTYPE("api/event","getEventType.json","POST_FORM"),       //事件分类
	UPLOADPICS("api/event","imageUpload.json","POST_FORM"),       //上传图片
	POSTQUESTION("api/event","releaseEvent.json","POST_FORM"),       //发表问题
	//资讯板块接口
	PORTAL_NEWSITEM("cms","getNewsChannel.json","GET"),    //资讯栏目
	PORTAL_NEWSLIST("cms","getNewsList.json","GET"),        //资讯列表
	PORTAL_NEWSDETAIL("comment","getArtDetail.json","GET"),    //资讯详情
	NEWS_ADDCOMMLIKE("comment","addCommentLike.json","POST_FORM"),  //点赞评论
	NEWS_REMOVECOMMLIKE("comment","delCommentLike.json","POST_FORM"),//取消点赞评论
	NEWS_ADDLIKE("comment","addNewsLike.json","POST_FORM"),//喜欢
	NEWS_REMOVELIKE("comment","delNewsLike.json","POST_FORM"),//取消喜欢
	NEWS_COLLECTION("cms","addNewsCollection.json","POST_FORM"),  //收藏资讯
	NEWS_REMCOLLECTION("cms","cancelNewsCollection.json","POST_FORM"), //取消收藏
	NEWS_COMMENT("comment","addComment.json","POST_FORM"),  //资讯评论



	ADDLIKE("api/event","addLike.json","POST_FORM"),//赞
	REMOVELIKE("api/event","removeLike.json","POST_FORM"),// 取消赞
	COLLECT("api/event","addCollection.json","POST_FORM"),// 收藏
	REMOVECOLLECT("api/event","removeCollection.json","POST_FORM"),// 取消收藏
	COMMENT("api/event","releaseCommentByNet.json","POST_FORM"),// 评论
	CUESTCOMMENT("api/event","releaseCommentByGuest.json","POST_FORM"),// 游客评论
	QUESTIONDETAIL("api/event","getEventById.json","POST_FORM"),// 获取问答详情
	ADDSHARE("api/event","addShare.json","POST_FORM"),// 分享数量
	DELETECOMMENT("api/event","delNetComment.json","POST_FORM"),// 删除自己评论

	//用户相关接口
	LOGIN("v1/tickets","login.do","POST_FORM"),    //登录
	LOGINST("v1/tickets/generate/st.do","","POST_FORM"),    //获取商城st
	/**
	 * USERMESSAGE puts "user/get.do" in its name with an empty action. GET_USER_INFO below splits
	 * the same text into "user" and "get.do".
	 */
	USERMESSAGE("user/get.do","","POST_FORM"),    //查询用户资料
	SENDVERIFYCODE("registry/send","authcode.do","POST_FORM"),  //发送注册验证码
	SENDVERIFYCODE_FORGOT("password/forget/send","sms.do","POST_FORM"),  //发送忘记密码验证码
	REGISTER("registry","save.do","POST_FORM"),  //用户注册
	FORGOTPWD("password/forget/reset","sms.do","POST_FORM"),  //找回密码
	MODIFY_PWD("password","change.do","POST_FORM"),  //修改密码
	MODIFY_PHONE("user/change","mobile.do","POST_FORM"),  //修改手机号
	MODIFY_USER_INFO("user","update.do","POST_FORM"),  //修改个人信息
	MODIFY_USER_PIC("user/head/pic","update.do","POST_FORM"),  //修改个人头像
	GET_USER_INFO("user","get.do","POST_FORM"),  //获取个人信息
	UPDATE_DEVICE_ID("user/update/device","info.do","POST_FORM"),  //更新设备信息

	BIND_DEVICE("device","bind.do","POST_FORM"),  //绑定设备
	UNBIND_DEVICE("device","delete.do","POST_FORM"),  //解绑设备
	SENDVCODE_MODIFY_PHONE("user/send/chg/mobile","authcode.do","POST_FORM"), //发送修改手机验证码

	SEND_FEEDBACK("api/complain","releaseComplain.json","GET"),// 问题反馈
	QUERY_FEEDBACK("api/complain","queryAllComplain.json","GET"),// 查询问题反馈
	ABOUT("api/common","getLatestAboutInfo.json","GET"),// 关于

	MSG_BOX("api/push","getMsgBox.json","POST_FORM"),  //消息分类接口
	MSG_LIST("api/push","getMsgList.json","POST_FORM"),  //消息列表接口
	/**
	 * This prefix starts with push-service/, while MSG_BOX and MSG_LIST use api/push alone.
	 */
	CHANGE_MSG_STATE("push-service/api/push","changeMsgToRead.json","POST_FORM"),  //消息标记为已读

	COLLECTSERVICE("api/service","addCollection.json","GET"), // 收藏服务
	UNCOLLECTSERVICE("api/service","delCollection.json","GET"),// 取消收藏服务
	/**
	 * The semicolon ends the constant list. New endpoints go before it, each giving all three
	 * strings the constructor requires.
	 */
	GET_SHAREINFO("api/common","getLatestShareInfo.json","GET"); // 分享地址
	
	
	/**
	 * Every constant passes string literals, so none of these fields is null. The empty string
	 * marks an unused part.
	 */
	private final String mServiceName;
	private final String mServiceAction;
	private final String mServiceMethod;

	/**
	 * Enum constructors are implicitly private, so these values can only come from the constant
	 * declarations above.
	 */
	RequestParameter(String serviceName, String serviceAction,
			String serviceMethod) {
		this.mServiceName = serviceName;
		this.mServiceAction = serviceAction;
		this.mServiceMethod = serviceMethod;
	}

	/**
	 * Getters do no trimming or joining. For JSON, getServiceName gives "vc1.json",
	 * getServiceAction gives "" and getServiceMethod gives "GET".
	 */
	@Override
	public String getServiceName() {
		return mServiceName;
	}

	@Override
	public String getServiceAction() {
		return mServiceAction;
	}

	@Override
	public String getServiceMethod() {
		return mServiceMethod;
	}

}
