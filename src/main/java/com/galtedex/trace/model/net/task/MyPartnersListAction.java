/*
 * Sets up a paged POST with the JSON body flag, sent to MYPARTNERSLIST_URL, carrying the page
 * number and page size given to the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取我的伙伴列表
 * 
 * */
public class MyPartnersListAction implements IBaseAction {
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public MyPartnersListAction(int pageNum,int pageSize) {
		params = new HashMap<String, Object>();
		try {


			// Both values are boxed as Integer and passed as given; no range check is made, so
			// zero or negative values reach the request.
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {
		return RequestParamsFactory.getParams(HttpUrlConstants.MYPARTNERSLIST_URL, type, params, true);
	}
}
