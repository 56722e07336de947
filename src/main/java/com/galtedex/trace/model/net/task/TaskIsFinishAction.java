/*
 * Builds a POST request for the task-finished check with two parameters, portType and
 * waybillLineId, both fixed at construction. The constructor argument is spelled waybillLineID,
 * but the key sent is "waybillLineId", the same key ShipRouteDetailsAction and TaskLogListAction
 * send.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class TaskIsFinishAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params= new HashMap<>();

    public TaskIsFinishAction(int portType,long waybillLineID) {
        try {
            this.params.put("portType",portType);
            this.params.put("waybillLineId",waybillLineID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.TASKISFINISH_URL,type,params,true);
    }
}
