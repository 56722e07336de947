/*
 * Builds a POST request from the url field and a map into which the constructor puts its three
 * arguments, in order, under the keys held in Parms1, Parms2 and Parms3. getParams passes url,
 * type and map to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class PartnersAction implements IBaseAction {
    private  String url = "";
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String Parms1 = "";
    private final String Parms2 = "";
    private final String Parms3 = "";
    private  Map<String, Object> params = new HashMap<>();

    public PartnersAction(String parms1, String parms2, String parms3) {
        try {
            params.put(Parms1,parms1);
            params.put(Parms2, parms2);
            params.put(Parms3, parms3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
