/*
 * Fixes a page number and page size in a body map at construction, and turns them into a POST
 * request for BBSLIST_URL whenever getParams is called.
 */
package com.galtedex.trace.model.net.bbs;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 论坛列表
 */
public class BbsListAction implements IBaseAction {
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public BbsListAction(int pageNum, int pageSize) {
		params = new HashMap<String, Object>();
		// Boxed to Integer, with no range check on either value.
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
	}

	@Override
	public HttpRequestParams getParams() {
		return RequestParamsFactory.getParams(HttpUrlConstants.BBSLIST_URL, type, params, true);
	}
}
