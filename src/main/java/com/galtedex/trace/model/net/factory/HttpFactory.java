/*
 * Gives callers an HTTP client: getOKHttp returns, typed as IBaseHttp, whatever
 * OkBaseHttpImpl.getInstance() supplies.
 */
package com.galtedex.trace.model.net.factory;

import com.galtedex.trace.model.net.IBaseHttp;
import com.galtedex.trace.model.net.OkBaseHttpImpl;

/**
 * http 工作类
 * 
 * */
public class HttpFactory {
	/**
	 * 获取OK http
	 * 
	 * @return
	 */
	public static IBaseHttp getOKHttp() {
		return OkBaseHttpImpl.getInstance();
	}
}
