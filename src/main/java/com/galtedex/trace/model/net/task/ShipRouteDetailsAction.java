/*
 * Builds a POST request for the ship-route details address with a single waybillLineId parameter.
 * The constructor puts the id once, autoboxed to Long, and getParams hands the same map to
 * RequestParamsFactory on every call.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：航线详情接口
 */

public class ShipRouteDetailsAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    /**
     * The key name is held in this field, but TaskIsFinishAction and TaskLogListAction write the
     * same "waybillLineId" text as literals, so renaming it here does not reach them.
     */
    private final String WAYBILLLINEID = "waybillLineId";
    private Map<String, Object> params=new HashMap<>();


    public ShipRouteDetailsAction(long waybillLineId ) {
        try {
            this.params.put(WAYBILLLINEID,waybillLineId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.SHIPROUTEDETAILS_URL,type,params,true);
    }
}
