/*
 * Builds a POST request to MAINFO_URL with no parameters. getParams passes url, type and map to
 * RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class MyInfoAction implements IBaseAction {
    private  String url = HttpUrlConstants.MAINFO_URL;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String Parms1 = "";
    private final String Parms2 = "";
    private final String Parms3 = "";
    /**
     * This map stays empty, because the no-argument constructor adds nothing and no other code
     * here writes to it.
     */
    private  Map<String, Object> params = new HashMap<>();

    public MyInfoAction() {
    }




    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
