/*
 * Sets up a POST with the JSON body flag, sent to GET_ALL_PORT, with no request parameters.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.Map;

/**
 * 获取所有港口和机场Action
 * 
 * */
public class GetPortListAction implements IBaseAction {
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	/**
	 * params is never assigned, so getParams hands a null map to RequestParamsFactory, which
	 * stores it as it is for POST.
	 */
	public GetPortListAction() {
	}

	@Override
	public HttpRequestParams getParams() {
		return RequestParamsFactory.getParams(HttpUrlConstants.GET_ALL_PORT,
				type, params, true);
	}

}
