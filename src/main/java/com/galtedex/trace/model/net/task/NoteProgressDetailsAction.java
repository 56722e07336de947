/*
 * Sets up a POST with the JSON body flag, sent to NOTEPROGRESSDETAILS_URL, whose single parameter
 * is the nodeId given to the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 进度日志详情
 * 
 * */
public class NoteProgressDetailsAction implements IBaseAction {
	private String url = "";
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public NoteProgressDetailsAction(long nodeId) {
		params = new HashMap<String, Object>();
		try {


			// nodeId is boxed as a Long; any exception from put is caught and printed, leaving the
			// map as built so far.
			params.put("nodeId", nodeId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {

		return RequestParamsFactory.getParams(HttpUrlConstants.NOTEPROGRESSDETAILS_URL, type, params, true);
	}

}
