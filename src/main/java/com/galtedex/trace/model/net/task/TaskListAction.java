/*
 * Builds a POST request for the task list from thirteen filter and paging arguments. The
 * constructor copies each argument into the params map once. Every string is put even when null,
 * since HashMap accepts null values. Only laydaysRange is added conditionally. getParams then
 * passes the same map to RequestParamsFactory on every call.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class TaskListAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params= new HashMap<>();

    public TaskListAction(String endLoadTime,
                          String endTime,
                          String eventType,
                          String fromPort,
                          String keyword,
                          int pageIndex,
                          int pageSize,
                          String portType,
                          String startLoadTime,
                          String startTime,
                          String status,
                          String toPort,
                          int laydaysRange ) {
        try {
            this.params.put("endLoadTime",endLoadTime);
            this.params.put("endTime",endTime);
            this.params.put("eventType",eventType);
            this.params.put("fromPort",fromPort);
            this.params.put("keyword",keyword);
            // The argument is named pageIndex, but the key sent is "pageNum". Renaming the key
            // changes what the server receives, not the Java API.
            this.params.put("pageNum",pageIndex);
            this.params.put("pageSize",pageSize);
            // portType is a String here, while TaskIsFinishAction and TaskLogListAction send
            // portType as an int.
            this.params.put("portType",portType);
            this.params.put("startLoadTime",startLoadTime);
            this.params.put("startTime",startTime);
            this.params.put("status",status);
            this.params.put("toPort",toPort);
            // -1 means no laydays range filter
            if (laydaysRange!=-1)
                this.params.put("laydaysRange",laydaysRange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.TASKLIST_URL,type,params,true);
    }
}
