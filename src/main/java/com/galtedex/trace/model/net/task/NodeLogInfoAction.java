/*
 * Sets up a POST with the JSON body flag, sent to NODELOGINFO_URL, carrying a nodeId and a
 * waybillLineId. The URL is held in the url field, set from the constant when the object is
 * created, and getParams passes it with params to RequestParamsFactory.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 节点详情
 * 
 * */
public class
        NodeLogInfoAction implements IBaseAction {
    private String url = HttpUrlConstants.NODELOGINFO_URL;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    public NodeLogInfoAction(long nodeId, long waybillLineId) {
        params = new HashMap<>();
        try {
            // Both ids are boxed as Long.
            params.put("nodeId", nodeId);
            params.put("waybillLineId", waybillLineId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }

}
