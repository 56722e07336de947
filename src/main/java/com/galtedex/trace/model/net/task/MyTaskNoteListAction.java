/*
 * Sets up a POST with the JSON body flag, sent to MYTASKNOTELIST_URL, carrying a portType and a
 * waybillLineId given to the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务节点列表
 * 
 * */
public class MyTaskNoteListAction implements IBaseAction {
	private String  url ="";
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public MyTaskNoteListAction(int portType,long waybillLineId) {
		params = new HashMap<String, Object>();
		try {

			// portType is boxed as an Integer and waybillLineId as a Long, so the map holds two
			// entries.
			params.put("portType", portType);
			params.put("waybillLineId", waybillLineId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {
		// The type stays POST, so the URL is kept unchanged.
		return RequestParamsFactory.getParams(HttpUrlConstants.MYTASKNOTELIST_URL, type, params, true);
	}

}
