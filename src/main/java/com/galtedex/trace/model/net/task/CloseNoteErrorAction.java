/*
 * Sets up a POST with the JSON body flag, sent to CLOSENOTEERROR_URL, whose only parameter is the
 * logId given to the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 关闭异常日志
 * 
 * */
public class CloseNoteErrorAction implements IBaseAction {
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public CloseNoteErrorAction(long logId) {
		params = new HashMap<String, Object>();
		try {

			// logId is boxed into a Long, so the map holds exactly one entry.
			params.put("logId", logId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {

		// A new request is built on each call from the fixed URL constant.
		return RequestParamsFactory.getParams(
				HttpUrlConstants.CLOSENOTEERROR_URL, type, params, true);
	}

}
