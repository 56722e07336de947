/*
 * Builds a POST request for the task log list with three parameters, logType, portType and
 * waybillLineId, all set in the constructor. logType is put even when null, since HashMap accepts
 * null values. getParams passes the same map with TASKLOGLIST_URL to RequestParamsFactory on each
 * call.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class TaskLogListAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params=new HashMap<>();

    public TaskLogListAction(String logType,int portType,long waybillLineId) {
        try {
            this.params.put("logType",logType);
            this.params.put("portType",portType);
            this.params.put("waybillLineId",waybillLineId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.TASKLOGLIST_URL,type,params,true);
    }
}
