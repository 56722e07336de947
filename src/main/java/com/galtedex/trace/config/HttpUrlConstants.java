/*
 * Builds every endpoint address the app calls as a static string. Six sign-on endpoints (register,
 * login, SMS code, password reset, mobile check, image code) hang off a host read from the
 * trace.sso.host system property. The task, message, user, forum, upload, port and version
 * endpoints hang off a host read from trace.gate.host. Four help-page addresses are fixed strings
 * and follow neither property, and MESSAGEDETAILS_URL and NOTEPROGRESSTYPE_URL are the bare gate
 * host.
 */
package com.galtedex.trace.config;

/**
 * Static fields initialise in textual order, and the two host fields are not compile-time
 * constants because they come from method calls, so they must stay declared above the URL fields;
 * moved below, every URL would be built on the string null.
 */
public class HttpUrlConstants {


	private static final int isDevelop = 2;
	/** 登陆注册 地址 */
	private static final String SSO_TEST_HOST = getSSO_TEST_HOST();

	/** 网络请求地址 */
	private static final String TEST_HOST = getTEST_HOST();

	/** 注册 */
	public static final String REGISTER_URL = SSO_TEST_HOST + "/api/register";

	/** 登录 */
	public static final String SSO_LOGIN = SSO_TEST_HOST + "/api/login";

	/** 发送验证码 */
	public static final String SSO_GET_SMS_CODE = SSO_TEST_HOST + "/api/sendSSM";

	/** 重置密码 */
	public static final String RESET_PASSWORD = SSO_TEST_HOST + "/api/findPassword";

	/** 检查手机号是否已注册 */
	public static final String SSO_CHECK_MOBILE = SSO_TEST_HOST + "/api/isRepeatMobile";

	/** 获取图片验证码 */
	public static final String SSO_GET_IMG_CODE = SSO_TEST_HOST + "/api/image";

	/** 获取服务协议 */
	public static final String PROTOCOL_URL = "http://portal.trace-app.example/static/qa/service.html";

	/** 获取常见问题 */
	public static final String QUESTION_URL = "http://portal.trace-app.example/static/qa/question.html";

	/*  注册流程 */
	public static final String REGISTE_GUIDE_URL = "http://portal.trace-app.example/static/qa/register.html";

	/** 关于用印策略 */
	public static final String SIGN_FOR_STRATEGY_URL = "http://portal.trace-app.example/static/qa/sign.html";

	/* 获取港口 */
	public static final String GET_ALL_PORT = TEST_HOST + "/api/base/m/port/findAll/anon";

	/*
	仓选项 添加异常记录
	 */
	public static final String ADDNOTEERROR_URL = TEST_HOST+"/api/trace/m/taskLog/addExceptionLog";

	/* 仓选项 记录节点日志 */
	public static final String ADDNOTELOG_URL = TEST_HOST+"/api/trace/m/taskLog/addTaskLog";
	/* 仓选项 添加节点进度 */
	public static final String ADDNOTEPROGRESS_URL = TEST_HOST+"/api/trace/m/taskLog/addNodeProcess";
	/* 仓选项 取消异常记录 */
	public static final String CLOSENOTEERROR_URL = TEST_HOST+"/api/trace/m/taskLog/cancelExcept";

	/*
	仓选项 异常记录列表
	 */
	public static final String ERRORLIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/exceptionInfo";

	/* 消息详情 */
	public static final String MESSAGEDETAILS_URL = TEST_HOST;

	/* 消息状态(读写）变更 */
	public static final String MESSAGE_STATUS_CHANGE_URL = TEST_HOST+"/api/trace/m/waybillLineTask/setMsgInvalide";

	/* 消息状态(接受，拒绝，忽略）变更 */
	public static final String MESSAGE_INVITE_DISPOSE_URL = TEST_HOST+"/api/trace/m/waybillLineTask/agreeInvite";

	/* 消息列表 */
	public static final String MESSAGELIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/getMsg";
	/* 邀请合作消息列表 */
	public static final String INVITE_MESSAGELIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/inviteMsg";

	/* 我的运单分配节点列表 */
	public static final String MYTASKNOTELIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/geNodes";

	/* 我的运单分配节点进度详情 */
	public static final String NOTEPROGRESSDETAILS_URL = TEST_HOST+"/api/trace/m/waybillLineTask/nodeItems";
	/* 我的运单分配节点进度 */
	public static final String NOTEPROGRESSTYPE_URL = TEST_HOST;

	/* 找伙伴 */
	public static final String MYPARTNERSLIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/assignCompany";

	/* 航线详情 */
	public static final String SHIPROUTEDETAILS_URL = TEST_HOST+"/api/trace/m/waybillLine/lineDetail";

	/* 任务详情 */
	public static final String TASKDETAILS_URL = TEST_HOST+"/api/trade/trdOrder/getOrderInfo";
	/* 我的任务列表 */
	public static final String TASKLIST_URL = TEST_HOST+"/api/trace/m/waybillLineTask/taskList";
	/* 运单航线日志列表 */
	public static final String TASKLOGLIST_URL = TEST_HOST+"/api/trace/m/taskLog/getWaybillLineLog";

	/* 任务各港口节点状态 */
	public static final String TASKISFINISH_URL = TEST_HOST+"/api/trace/m/waybillLineTask/portTypeStatus";
	/* 修改当前用户信息 */
	public static final String CHANGE_MAINFO_URL = TEST_HOST + "/api/ucenter/m/ucUser/updateCurUser";

	/* 个人信息 */
	public static final String MAINFO_URL = TEST_HOST + "/api/ucenter/anon/m/ucUser/userMessage";
	/* 通知设置 */
	public static final String MSG_SWITCH_URL = TEST_HOST + "/api/ucenter/m/ucUser/changeUserMessageSetting";
	/*上传图片头像 */
	public static final String UPLOAD_IMAGE = TEST_HOST + "/api/message/anon/file/uploadImage";
	/*上传文件 */
	public static final String UPLOAD_FILE = TEST_HOST + "/api/message/anon/file/upload";

	/* 发帖*/
	public static final String ADDBBS_URL = TEST_HOST + "/api/ucenter/m/bbs/addBbsInfo";
	/*论坛列表 */
	public static final String BBSLIST_URL = TEST_HOST + "/api/ucenter/m/bbs/getBbsList";

	/* 获取发货、收货、中转节点时间-记录日志 ==获取预计送达时间*/
	public static final String NODELOGINFO_URL = TEST_HOST + "/api/trace/m/taskLog/getNodeLogInfo";
	/**
	 * Like every host-based URL here, this is fixed when the class first loads, so setting either
	 * property afterwards does not change it.
	 */
	public static final String APP_VERSION_INFO_URL = TEST_HOST + "/api/base/m/version/versionInfo/anon";



	/** System property trace.sso.host points the app at another sign-on host. */
	private static String getSSO_TEST_HOST() {
		// Returns the property value when it is set, else the built-in default; the value is
		// joined to paths that start with a slash, so it should carry no trailing slash, or the
		// addresses get a double slash.
		return System.getProperty("trace.sso.host", "https://sso.trace-app.example:8888");
	}



	/** System property trace.gate.host points the app at another gate host. */
	private static String getTEST_HOST() {
		// Example: with trace.gate.host set to H, TASKLIST_URL becomes H followed by
		// /api/trace/m/waybillLineTask/taskList; with it unset, the default host is used instead.
		return System.getProperty("trace.gate.host", "http://gate.trace-app.example");
	}

}
