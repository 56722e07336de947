/*
 * Builds the request that publishes a post. The constructor fixes the body map once, and each
 * getParams call hands that same map, with the POST type, to RequestParamsFactory for ADDBBS_URL.
 */
package com.galtedex.trace.model.net.bbs;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布论坛
 */
public class AddBbsInfoAction implements IBaseAction {
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public AddBbsInfoAction(String content, List<String> imgThumUrls, List<String> imgUrls) {
		params = new HashMap<String, Object>();
		params.put("content", content);
		// The lists go in as List objects, not as joined strings.
		params.put("imgThumUrls", imgThumUrls);
		params.put("imgUrls", imgUrls);
	}

	@Override
	public HttpRequestParams getParams() {
		return RequestParamsFactory.getParams(HttpUrlConstants.ADDBBS_URL, type, params, true);
	}
}
