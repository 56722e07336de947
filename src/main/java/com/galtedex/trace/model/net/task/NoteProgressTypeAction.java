/*
 * Builds a POST request for NOTEPROGRESSTYPE_URL through RequestParamsFactory. The params map
 * starts empty and nothing in this class adds to it, so each getParams call passes that same empty
 * map.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class NoteProgressTypeAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params = new HashMap<>();
    /**
     * 获取手帐详情项目
     */


    public NoteProgressTypeAction() {
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.NOTEPROGRESSTYPE_URL, type, params, true);
    }
}
