/*
 * Sets up a POST with the JSON body flag, sent to ADDNOTEPROGRESS_URL. The constructor fills
 * params once, and getParams passes it on through RequestParamsFactory. It sends the same keys as
 * the plain log action, plus nodeId.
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
 * 记录进度
 * 
 * */
public class AddNoteProgressAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    /**
     * Here nodeId is a long and the two URL lists are raw List types, so any element type is
     * accepted and stored as given.
     */
    public AddNoteProgressAction(int voiceTime, int ishidden, int isopen, String eventInfo, int eventType, String extendParams, List imgThumUrl, List imgUrl, String lat, int level, int logType, String lon, long nodeId, String nodeName, String remark, int taskPortType, String voiceUrl, long waybillId, long waybillLineId, long waybillLineTaskId) {
        params = new HashMap<>();
        try {
            params.put("voiceTime", voiceTime);
            params.put("isopen", isopen);
            params.put("extendParams", extendParams);
            params.put("imgThumUrl", imgThumUrl);
            params.put("imgUrl", imgUrl);
            params.put("lat", lat);
            params.put("logType", logType);
            params.put("lon", lon);
            // nodeId is boxed as a Long; the error and plain log actions do not put this key.
            params.put("nodeId", nodeId);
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

        // Every call shares the one params map built by the constructor.
        return RequestParamsFactory.getParams(HttpUrlConstants.ADDNOTEPROGRESS_URL, type, params, true);
    }

}
