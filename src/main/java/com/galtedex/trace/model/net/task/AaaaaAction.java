/*
 * Packages three strings as a POST request with the JSON body flag set. The constructor stores
 * them in params under the keys held by Parms1, Parms2 and Parms3, and getParams passes url, type
 * and that map to RequestParamsFactory.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class AaaaaAction implements IBaseAction {
	private String url = "";
	private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
	private Map<String, Object> params;
	// 第一个入参
	private final String Parms1 = "";
	// 第二个入参
	private final String Parms2 = "";
	// 第三个入参
	private final String Parms3 = "";

	/**
	 * 构造初始化
	 * 
	 * */
	public AaaaaAction(String parms1, String parms2, String parms3) {
		params = new HashMap<String, Object>();
		try {
			params.put(Parms1, parms1);
			params.put(Parms2, parms2);
			params.put(Parms3, parms3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HttpRequestParams getParams() {
		// Builds a new HttpRequestParams on each call from the current fields.
		return RequestParamsFactory.getParams(url, type, params, true);
	}

}
