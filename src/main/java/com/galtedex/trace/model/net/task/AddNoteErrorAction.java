/*
 * Sets up a POST with the JSON body flag, sent to ADDNOTEERROR_URL. The constructor copies a
 * subset of its arguments into params once. Each later getParams call hands that same map to
 * RequestParamsFactory, so the map exists before any request does.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加异常日志
 * 
 * */
public class AddNoteErrorAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    /**
     * Primitive arguments are boxed into Integer or Long values, and the two URL lists are stored
     * as the same list objects, so later changes to those lists show up in the request.
     */
    public AddNoteErrorAction(int voiceTime, int ishidden, int isopen, String eventInfo, int eventType, String extendParams, List<String> imgThumUrl, List<String> imgUrl, String lat, int level, int logType, String lon, int nodeId, String nodeName, String remark, int taskPortType, String voiceUrl, long waybillId, long waybillLineId, long waybillLineTaskId) {
        params = new HashMap<String, Object>();
        try {
            params.put("voiceTime", voiceTime);
            params.put("isopen", isopen);
            // The eventType argument is sent under the key "excepType".
            params.put("excepType", eventType);
            params.put("extendParams", extendParams);
            params.put("imgThumUrl", imgThumUrl);
            params.put("imgUrl", imgUrl);
            params.put("lat", lat);
            params.put("logType", logType);
            params.put("lon", lon);
            params.put("nodeName", nodeName);
            params.put("remark", remark);
            params.put("taskPortType", taskPortType);
            params.put("voiceUrl", voiceUrl);
            params.put("waybillId", waybillId);
            params.put("waybillLineId", waybillLineId);
            params.put("waybillLineTaskId", waybillLineTaskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.ADDNOTEERROR_URL, type, params, true);
    }

}
