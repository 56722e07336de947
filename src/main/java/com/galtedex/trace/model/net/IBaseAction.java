package com.galtedex.trace.model.net;

/**
 * Implemented per request; HttpRequestProxy sends nothing when getParams returns null.
 */
public interface IBaseAction {
    String RSA_KEY = "rsaEncryptKey";
    /**
     * 获取请求该Action的请求参数
     *
     * @return 用于构造 HTTP请求的基本数据对象 {@link HttpRequestParams}
     */
    HttpRequestParams getParams();
}
