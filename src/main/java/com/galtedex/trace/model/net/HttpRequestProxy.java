/*
 * Routes one request action to the HTTP client that HttpFactory returns, picking get, post or
 * upload from the request type in the action's params, and hands the callback on unchanged so that
 * client reports the result.
 */
package com.galtedex.trace.model.net;

import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.factory.HttpFactory;
import com.galtedex.trace.util.LogUtils;

public class HttpRequestProxy {
    private static final String TAG = "HttpRequestProxy";

    /**
     * 具体请求
     * @param baseAction
     * @param callBack
     */
    public static void request(IBaseAction baseAction, HttpRequestCallBack callBack) {
        LogUtils.d(TAG, "request()");
        // A null action or null params is only logged, so the callback is never called and the
        // caller gets no result.
        if (baseAction == null || baseAction.getParams() == null) {
            LogUtils.e(TAG, "request(), baseAction or baseAction.getParams is null");
            return;
        }

        IBaseHttp baseHttp = HttpFactory.getOKHttp();
        // A type other than GET, POST and UPLOAD_POST matches no case, so nothing is sent and the
        // callback stays silent.
        switch (baseAction.getParams().getType()) {
            case GET:
                baseHttp.get(baseAction.getParams(), callBack);
                break;
            case POST:
                baseHttp.post(baseAction.getParams(), callBack);
                break;
            case UPLOAD_POST:
                baseHttp.upload(baseAction.getParams(), callBack);
                break;
        }
    }
}
