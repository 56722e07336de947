package com.galtedex.trace.model.net;

import com.galtedex.trace.model.net.bbs.AddBbsInfoAction;
import com.galtedex.trace.model.net.bbs.BbsListAction;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.AddNoteErrorAction;
import com.galtedex.trace.model.net.task.AddNoteLogAction;
import com.galtedex.trace.model.net.task.AddNoteProgressAction;
import com.galtedex.trace.model.net.task.CloseNoteErrorAction;
import com.galtedex.trace.model.net.task.ErrorListAction;
import com.galtedex.trace.model.net.task.GetPortListAction;
import com.galtedex.trace.model.net.task.InviteMessageListAction;
import com.galtedex.trace.model.net.task.MessageInviteDisposeAction;
import com.galtedex.trace.model.net.task.MessageListAction;
import com.galtedex.trace.model.net.task.MessageStatusChangeAction;
import com.galtedex.trace.model.net.task.MyPartnersListAction;
import com.galtedex.trace.model.net.task.MyTaskNoteListAction;
import com.galtedex.trace.model.net.task.NodeLogInfoAction;
import com.galtedex.trace.model.net.task.NoteProgressDetailsAction;
import com.galtedex.trace.model.net.task.ShipRouteDetailsAction;
import com.galtedex.trace.model.net.task.TaskDetailsAction;
import com.galtedex.trace.model.net.task.TaskIsFinishAction;
import com.galtedex.trace.model.net.task.TaskListAction;
import com.galtedex.trace.model.net.task.TaskLogListAction;
import com.galtedex.trace.model.net.user.AppVersionInfoAction;
import com.galtedex.trace.model.net.user.ChangeMyInfoAction;
import com.galtedex.trace.model.net.user.ChangePasswordAction;
import com.galtedex.trace.model.net.user.CheckMobileAction;
import com.galtedex.trace.model.net.user.GetImageCodeAction;
import com.galtedex.trace.model.net.user.GetSMSCodeAction;
import com.galtedex.trace.model.net.user.LoginAction;
import com.galtedex.trace.model.net.user.MsgSwitchAction;
import com.galtedex.trace.model.net.user.MyInfoAction;
import com.galtedex.trace.model.net.user.RegisterAction;
import com.galtedex.trace.model.net.user.ResetPasswordAction;
import com.galtedex.trace.util.LogUtils;

import java.io.File;
import java.util.List;

/**
 * HTTP请求管理类
 */
public class RequestManager {
    /**
     * Log tag for every method in this class, though only the account-related methods below write
     * a log line.
     */
    private final static String TAG = "RequestManager";

    /**
     * 登陆
     *
     * @param phoneNo  电话号码（用户名）
     * @param pwd      密码
     * @param callBack 回调
     */
    public static void login(String phoneNo, String pwd, HttpRequestCallBack callBack) {
        // Only the phone number reaches the log; the password goes to the action and nowhere else
        // in this method.
        LogUtils.d(TAG, "login(), phoneNo = " + phoneNo);
        // Every method here returns void and never calls the callback itself. It is handed on with
        // the action, so results and failures can only reach the caller through it.
        HttpRequestProxy.request(new LoginAction(phoneNo, pwd), callBack);
    }

    /**
     * Check Mobile
     *
     * @param mobile 注册时验证手机
     */
    public static void checkMobile(String mobile, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "CheckMobile(), mobile = " + mobile);
        HttpRequestProxy.request(new CheckMobileAction(mobile), callback);
    }

    /**
     * request Image code
     *
     * @param captchaId 图片验证码
     */
    public static void requestImageCode(String captchaId, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "requestImageCode(), captchaId = " + captchaId);
        HttpRequestProxy.request(new GetImageCodeAction(captchaId), callback);
    }

    /**
     * request SMS code
     *
     * @param mobile 短信验证码
     */
    public static void requestSMSCode(String mobile, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "requestImageCode(), mobile = " + mobile);
        HttpRequestProxy.request(new GetSMSCodeAction(mobile), callback);
    }

    /**
     * register
     */
    public static void register(String mobile, String password, String captcha, String smsCaptcha, String smsCaptchaId, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "requestImageCode(), mobile = " + mobile);
        // The five Strings are passed by position, so swapping two of them still compiles. Keep
        // this order identical to the RegisterAction constructor.
        HttpRequestProxy.request(new RegisterAction(mobile, password, captcha, smsCaptcha, smsCaptchaId), callback);
    }

    /**
     * 更改密码
     */
    public static void changePassword(String mobile, String password, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "requestImageCode(), mobile = " + mobile);
        // mobile and password are both Strings; their order must match ChangePasswordAction's
        // constructor.
        HttpRequestProxy.request(new ChangePasswordAction(mobile, password), callback);
    }

    /**
     * reset user password
     */
    public static void resetUserPassword(String mobile, String password, String smsCode, String smsCodeId, HttpRequestCallBack callback) {
        LogUtils.d(TAG, "requestImageCode(), mobile = " + mobile);
        // Four Strings passed by position: smsCode comes before smsCodeId, and a swap would not be
        // caught at compile time.
        HttpRequestProxy.request(new ResetPasswordAction(mobile, password, smsCode, smsCodeId), callback);
    }

    /**
     * TaskList
     *
     * @param endLoadTime 装载终止时间
     * @param endTime     到达港口终止时间
     * @param eventType   事件类型
     * @param fromPort    含装货港查询时港口名称(至少3个字符)
     * @param keyword     关键词(运单号或者提单号)
     * @param pageIndex   页码
     * @param pageSize    页面条数
     * @param portType    港口类型(装货港或卸货港，不传表示全部)
     * @param startLoadTime 装载开始时间
     * @param startTime   预计到达港口开始时间
     * @param status      状态(0未开始，1进行中，21船舶抵达正确停泊位置，2全部完成.)
     * @param toPort      含卸货港查询时港口名称(至少3个字符)
     * @param laydaysRange 滞期费诱因 1 -0.5天  2 +0.5天
     * @param callback    回调
     */
    public static void TaskList(String endLoadTime, String endTime, String eventType, String fromPort, String keyword, int pageIndex, int pageSize, String portType, String startLoadTime, String startTime, String status, String toPort, int laydaysRange, HttpRequestCallBack callback) {
        // Thirteen values are passed by position: ten Strings and three ints. A swapped pair of
        // Strings, such as startTime and endTime or fromPort and toPort, compiles and sends the
        // wrong field. Keep the order identical to the TaskListAction constructor. status is a
        // String, so codes like "21" travel as text. laydaysRange is an int and is passed on
        // unchecked.
        HttpRequestProxy.request(new TaskListAction(endLoadTime, endTime, eventType, fromPort, keyword, pageIndex, pageSize, portType, startLoadTime, startTime, status, toPort, laydaysRange), callback);
    }

    /**
     * 信息管理
     */
    public static void MessageList(HttpRequestCallBack callback) {
        HttpRequestProxy.request(new MessageListAction(), callback);
    }

    /**
     * 邀请信息管理
     */
    public static void InviteMessageList(HttpRequestCallBack callback) {
        HttpRequestProxy.request(new InviteMessageListAction(), callback);
    }

    /**
     * 信息状态改变
     */
    public static void MessageStatusChange(long msgId, HttpRequestCallBack callback) {
        HttpRequestProxy.request(new MessageStatusChangeAction(msgId), callback);
    }

    /**
     * 邀请信息处理
     * @param id        消息ID
     * @param status    1同意  2拒绝
     */
    public static void MessageInviteDispose(long id, int status, HttpRequestCallBack callback) {
        // No range check happens here; a status other than 1 or 2 is passed through unchanged.
        HttpRequestProxy.request(new MessageInviteDisposeAction(id, status), callback);
    }

    /**
     * 获取任务详情
     */
    public static void TaskDetails(long orderId, HttpRequestCallBack callback) {
        HttpRequestProxy.request(new TaskDetailsAction(orderId), callback);
    }

    /**
     * 船舶航线详情
     *
     * @param wayBillLineId wayBillLineId
     */
    public static void ShipRouteDetails(long wayBillLineId, HttpRequestCallBack callback) {
        HttpRequestProxy.request(new ShipRouteDetailsAction(wayBillLineId), callback);
    }

    /**
     * 任务节点记录列表
     *
     * @param logType       0海运,1港口,2船公司地面
     * @param portType      港口类型 0装货港，1卸货港
     * @param waybillLineId 任务流水号ID
     */
    public static void TaskLogList(String logType, int portType, long waybillLineId, HttpRequestCallBack callback) {
        // logType is a String while portType is an int, so the numeric log type codes are sent as
        // text.
        HttpRequestProxy.request(new TaskLogListAction(logType, portType, waybillLineId), callback);
    }

    /**
     * 图片上传
     */
    public static void uploadImage(File imgFile, HttpRequestCallBack callback) {
        // Sent under the "filedata" field to the image upload URL; UploadFile below uses the same
        // field but the file upload URL.
        HttpRequestProxy.request(new UploadImageAction(imgFile), callback);
    }

    /**
     * 文件上传
     */
    public static void UploadFile(File imgFile, HttpRequestCallBack callback) {
        // Any File is accepted here; nothing checks its type or whether it exists before the
        // action is built.
        HttpRequestProxy.request(new UploadFileAction(imgFile), callback);
    }

    /**
     * 发布论坛
     */
    public static void AddBbsInfo(String content, List<String> imgThumUrls, List<String> imgUrls, HttpRequestCallBack callback) {
        // Both lists are List<String> and are passed positionally, thumbnails first. Swapping them
        // compiles.
        HttpRequestProxy.request(new AddBbsInfoAction(content, imgThumUrls, imgUrls), callback);
    }

    /**
     * 论坛列表
     * @param pageNum       第几页
     * @param pageSize      每页总数
     */
    public static void BbsList(int pageNum, int pageSize, HttpRequestCallBack callback) {
        // pageNum and pageSize are passed as given; zero or negative values are not rejected here.
        HttpRequestProxy.request(new BbsListAction(pageNum, pageSize), callback);
    }

    /**
     * 正常节点进度详情页
     * @param nodeId    发布进度来源节点ID
     */
    public static void NoteProgressDetailsAction(long nodeId, HttpRequestCallBack callback) {
        HttpRequestProxy.request(new NoteProgressDetailsAction(nodeId), callback);
    }

    /**
     * 添加节点页面港口选择列表（精简添加节点）
     */
    public static void getPortList(HttpRequestCallBack callback) {
        HttpRequestProxy.request(new GetPortListAction(), callback);
    }

    /**
     * 添加异常页面
     * @param voiceTime         语音时长
     * @param ishidden          是否隐藏 1是  0否
     * @param isopen            是否开放 1是  0否
     * @param eventInfo         发现信息
     * @param eventType         事件类型
     * @param extendParams      自定义参数
     * @param imgThumUrl        缩略图地址
     * @param imgUrl            图片地址
     * @param lat               维度
     * @param level             等级
     * @param logType           日志类型
     * @param lon               经度
     * @param nodeId            节点ID
     * @param nodeName          节点名称
     * @param remark            备注内容
     * @param taskPortType      港口类型 0装货港，1卸货港
     * @param voiceUrl          语音地址
     * @param waybillId         运单ID
     * @param waybillLineId     流水号ID
     * @param waybillLineTaskId  任务ID
     */
    public static void AddNoteError(int voiceTime,
                                    int ishidden,
                                    int isopen,
                                    String eventInfo,
                                    int eventType,
                                    String extendParams,
                                    List<String> imgThumUrl,
                                    List<String> imgUrl,
                                    String lat,
                                    int level,
                                    int logType,
                                    String lon,
                                    int nodeId,
                                    String nodeName,
                                    String remark,
                                    int taskPortType,
                                    String voiceUrl,
                                    long waybillId,
                                    long waybillLineId,
                                    long waybillLineTaskId,
                                    HttpRequestCallBack callback) {
        // Twenty values are passed by position. Several neighbours share a type and would compile
        // if swapped: ishidden/isopen, imgThumUrl/imgUrl, the Strings lat and lon, and the three
        // long ids waybillId, waybillLineId and waybillLineTaskId. Keep the order identical to the
        // AddNoteErrorAction constructor.
        HttpRequestProxy.request(new AddNoteErrorAction(
                voiceTime,
                ishidden,
                isopen,
                eventInfo,
                eventType,
                extendParams,
                imgThumUrl,
                imgUrl,
                lat,
                level,
                logType,
                lon,
                nodeId,
                nodeName,
                remark,
                taskPortType,
                voiceUrl,
                waybillId,
                waybillLineId,
                waybillLineTaskId), callback);
    }

    /**
     * 添加节点页面
     * @param voiceTime         语音时长
     * @param ishidden          是否隐藏 1是 0否
     * @param isopen            是否开放 1是 0否
     * @param eventInfo         发现信息
     * @param eventType         事件类型
     * @param extendParams      自定义参数
     * @param imgThumUrl        缩略图地址
     * @param imgUrl            图片地址
     * @param lat               维度
     * @param level             等级
     * @param logType           日志类型
     * @param lon               经度
     * @param nodeId            节点ID
     * @param nodeName          节点名字
     * @param remark            备注内容
     * @param taskPortType      港口类型 0装货港，1卸货港
     * @param voiceUrl          语音地址
     * @param waybillId         运单ID
     * @param waybillLineId     任务流水号ID
     * @param waybillLineTaskId  任务ID
     */
    public static void AddNoteLog(int voiceTime,
                                  int ishidden,
                                  int isopen,
                                  String eventInfo,
                                  int eventType,
                                  String extendParams,
                                  List<String> imgThumUrl,
                                  List<String> imgUrl,
                                  String lat,
                                  int level,
                                  int logType,
                                  String lon,
                                  int nodeId,
                                  String nodeName,
                                  String remark,
                                  int taskPortType,
                                  String voiceUrl,
                                  long waybillId,
                                  long waybillLineId,
                                  long waybillLineTaskId,
                                  HttpRequestCallBack callback) {
        // Same parameter list and order as AddNoteError, sent through a different action class.
        // The two signatures are kept in step by hand; nothing in the code ties them together.
        HttpRequestProxy.request(new AddNoteLogAction(
                voiceTime,
                ishidden,
                isopen,
                eventInfo,
                eventType,
                extendParams,
                imgThumUrl,
                imgUrl,
                lat,
                level,
                logType,
                lon,
                nodeId,
                nodeName,
                remark,
                taskPortType,
                voiceUrl,
                waybillId,
                waybillLineId,
                waybillLineTaskId), callback);
    }

    /**
     * 添加 日志、异常、进度 统一接口
     * @param voiceTime             语音时间
     * @param ishidden              添加三种类型 的隐藏状态
     * @param isopen                添加三种类型 开放状态
     * @param eventInfo             发现的信息
     * @param eventType             事件类型
     * @param extendParams          扩展字段
     * @param imgThumUrl            缩率图地址(数组)
     * @param imgUrl                图片地址(数组)
     * @param lat                   维度
     * @param level                 异常等级 1,2,3 日志的时候不用传递此字段
     * @param logType               日志1-正常　2-异常　３－进度
     * @param lon                   经度
     * @param nodeId                节点ID
     * @param nodeName              节点名称
     * @param remark                备注
     * @param taskPortType          任务节点类型
     * @param voiceUrl              语音地址
     * @param waybillId             运单ID
     * @param waybillLineId         流水号ID
     * @param waybillLineTaskId     任务ID
     */
    public static void AddNoteProgress(int voiceTime,
                                       int ishidden,
                                       int isopen,
                                       String eventInfo,
                                       int eventType,
                                       String extendParams,
                                       List imgThumUrl,
                                       List imgUrl,
                                       String lat,
                                       int level,
                                       int logType,
                                       String lon,
                                       long nodeId,
                                       String nodeName,
                                       String remark,
                                       int taskPortType,
                                       String voiceUrl,
                                       long waybillId,
                                       long waybillLineId,
                                       long waybillLineTaskId,
                                       HttpRequestCallBack callback) {
        // This differs from the two methods above in two ways. The image lists are raw List, so
        // their element type is not checked at compile time. nodeId is a long rather than an int,
        // so ids above the int range only fit through this method.
        HttpRequestProxy.request(new AddNoteProgressAction(
                voiceTime,
                ishidden,
                isopen,
                eventInfo,
                eventType,
                extendParams,
                imgThumUrl,
                imgUrl,
                lat,
                level,
                logType,
                lon,
                nodeId,
                nodeName,
                remark,
                taskPortType,
                voiceUrl,
                waybillId,
                waybillLineId,
                waybillLineTaskId), callback);
    }

    /**
     * 关闭异常
     * @param logId 日志ID
     */
    public static void CloseNoteError(long logId, HttpRequestCallBack callback) {
        HttpRequestProxy.request(new CloseNoteErrorAction(logId), callback);
    }

    /**
     * 异常列表
     */
    public static void ErrorList(HttpRequestCallBack callback) {
        HttpRequestProxy.request(new ErrorListAction(), callback);
    }

   /**
    * 泊位详情页  日志行动跟新接口
    * @param portType          节点类型  0 代表装货港 1代表卸货港
    * @param waybill_line_id    流水号ID
    */
    public static void MyTaskNoteList(int portType, long waybill_line_id, HttpRequestCallBack callback) {
        // portType comes before the line id; an int and a long, so an accidental swap of two
        // int-typed values would still compile.
        HttpRequestProxy.request(new MyTaskNoteListAction(portType, waybill_line_id), callback);
    }

    /**
     * 查找进度节点信息
     * @param nodeId            节点ID
     * @param waybillLineId     流水号ID
     */
    public static void NodeLogInfo(long nodeId, long waybillLineId, HttpRequestCallBack callback) {
        // Both ids are long and passed by position; nodeId must come first.
        HttpRequestProxy.request(new NodeLogInfoAction(nodeId, waybillLineId), callback);
    }

    /**
     * 任务完成取消确认
     * @param portType          任务类型
     * @param waybillLineId     任务id
     */
    public static void TaskIsFinish(int portType, long waybillLineId, HttpRequestCallBack callback) {
        // portType (int) comes first, then the line id (long), matching the TaskIsFinishAction
        // constructor.
        HttpRequestProxy.request(new TaskIsFinishAction(portType, waybillLineId), callback);
    }

    /**
     * 我的合作伙伴列表
     * @param pageNum       第几页
     * @param pageSize      每页条数
     */
    public static void MyPartnersList(int pageNum, int pageSize, HttpRequestCallBack callback) {
        // Page values are forwarded unchecked, as in BbsList.
        HttpRequestProxy.request(new MyPartnersListAction(pageNum, pageSize), callback);
    }

    /**
     * 个人信息修改
     * @param email     邮箱
     * @param headUrl   头像
     * @param myCompany 公司名称
     * @param userName  昵称
     */
    public static void ChangeMyInfo(String email, String headUrl, String myCompany, String userName, HttpRequestCallBack callback) {
        // Four Strings passed by position; a swap between email, headUrl, myCompany and userName
        // compiles silently.
        HttpRequestProxy.request(new ChangeMyInfoAction(email, headUrl, myCompany, userName), callback);
    }

    /**
     * 个人信息
     */
    public static void MyInfo(HttpRequestCallBack callback) {
        HttpRequestProxy.request(new MyInfoAction(), callback);
    }

    /**
     * 消息开关  是否接收消息  0否  1 是
     * @param setting   是否接收消息
     */
    public static void MsgSwitch(int setting, HttpRequestCallBack callback) {
        // The 0/1 setting is passed through unchecked; any other int reaches the action unchanged.
        HttpRequestProxy.request(new MsgSwitchAction(setting), callback);
    }

    /**
     * 检验app版本更新是否有上传新版本
     * @param appId     版本ID
     */
    public static void AppVersionInfo(String appId, HttpRequestCallBack callback) {
        // appId is passed through unchanged; an empty or null value is not rejected here.
        HttpRequestProxy.request(new AppVersionInfoAction(appId), callback);
    }
}
