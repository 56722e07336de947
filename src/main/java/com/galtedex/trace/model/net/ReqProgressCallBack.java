package com.galtedex.trace.model.net;

import okhttp3.Callback;

/**
 * An OkHttp Callback that also receives byte progress while downLoad writes the file.
 */
public interface ReqProgressCallBack extends Callback {
    /**
     * @param total    总长度
     * @param progress 进度
     */
    void onProgress(long total, long progress);
}
