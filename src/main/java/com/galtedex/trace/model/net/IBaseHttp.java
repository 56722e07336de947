package com.galtedex.trace.model.net;

import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;

public interface IBaseHttp {
    /**
     * Timeouts are in seconds and used by OkBaseHttpImpl's client builder. Reads get 100 s, longer
     * than the 60 s for connect and write.
     */
    int WRITE_TIMEOUT = 60;

    int CONNECT_TIMEOUT = 60;

    int READ_TIMEOUT = 100;

    /**
     * get请求
     *
     * @param netRequestParams 封装着网络请求所需要的请求参数，例如：请求URL、请求参数
     * @param callback         给App上层的回调
     * @param <T>
     */
    <T extends BaseEntity> void get(HttpRequestParams netRequestParams, HttpRequestCallBack<T> callback);

    /**
     * post请求
     *
     * @param netRequestParams 封装着网络请求所需要的请求参数，例如：请求URL、请求参数
     * @param callback         给App上层的回调
     * @param <T>
     */
    <T extends BaseEntity> void post(HttpRequestParams netRequestParams, HttpRequestCallBack<T> callback);

    /**
     * 文件上传
     *
     * @param netRequestParams 封装着网络请求所需要的请求参数，例如：请求URL、请求参数
     * @param callback         给App上层的回调
     * @param <T>
     */
    <T extends BaseEntity> void upload(HttpRequestParams netRequestParams, HttpRequestCallBack<T> callback);

    /**
     * 文件下载
     *
     * @param fileUrl     文件路径
     * @param fileName    文件名
     * @param destFileDir 存放路径
     * @param callback    给App上层的回调
     * @param <T>
     */
    <T extends BaseEntity> void downLoad(String fileUrl, String fileName, String destFileDir, ReqProgressCallBack callback);

    /**
     * Cancels queued and running calls whose request tag is a String equal to tag. Calls with any
     * other tag are left alone.
     */
    void cancel(String tag);
}
