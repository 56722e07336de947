/*
 * Sets up a POST with the JSON body flag, sent to MESSAGEDETAILS_URL, whose single parameter is
 * the messageId string passed to the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 * 
 * */
public class MessageDetailsAction implements IBaseAction {
	private String url = "";
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public MessageDetailsAction(String messageId) {
		params = new HashMap<String, Object>();
		try {

			// messageId is kept as a String, including null, unlike the long ids that other
			// actions send.
			params.put("messageId", messageId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {

		return RequestParamsFactory.getParams(HttpUrlConstants.MESSAGEDETAILS_URL,
				type, params, true);
	}

}
