/*
 * Sets up a POST with the JSON body flag, sent to MESSAGE_STATUS_CHANGE_URL, whose one parameter,
 * msgId, comes from the constructor.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class MessageStatusChangeAction implements IBaseAction {
	private String url = "";
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;

	public MessageStatusChangeAction(long msgId) {
		params = new HashMap<String, Object>();
		try {

			// msgId is boxed as a Long under the key "msgId", while the details action uses the
			// key "messageId" instead.
			params.put("msgId", msgId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {

		return RequestParamsFactory.getParams(
				HttpUrlConstants.MESSAGE_STATUS_CHANGE_URL, type, params, true);
	}

}
