package com.galtedex.trace.model.net.callback;

import com.galtedex.trace.entity.BaseEntity;

/**
 * Reply of one request, on the main looper. An interface on purpose: OkBaseHttpImpl reads T from
 * the callback's first generic interface to know which entity to build.
 */
public interface HttpRequestCallBack<T extends BaseEntity> {

    void onSuccess(T t);

    void onError(int errorCode, String errorMsg);
}
