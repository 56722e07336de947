/*
 * Builds a POST request for the task-details address with one parameter, orderId, stored as a
 * Long. The map is filled once in the constructor, and each getParams call passes that same map
 * with TASKDETAILS_URL to RequestParamsFactory.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailsAction  implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params=new HashMap<>();

    public TaskDetailsAction(long orderId) {

        try {
            this.params.put("orderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.TASKDETAILS_URL,type,params,true);
    }
}
