/*
 * Builds a POST request to CHANGE_MAINFO_URL carrying four profile values under the keys email,
 * headUrl, myCompany and userName. The constructor fills the map, and getParams hands url, type
 * and map to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class ChangeMyInfoAction implements IBaseAction {
    private  String url = HttpUrlConstants.CHANGE_MAINFO_URL;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private  Map<String, Object> params = new HashMap<>();

    public ChangeMyInfoAction(String email,String headUrl,String myCompany,String userName) {
        // Values go in unchecked, and a null argument is stored as a null entry because HashMap
        // accepts null values.
        try {
            params.put("email",email);
            params.put("headUrl", headUrl);
            params.put("myCompany", myCompany);
            params.put("userName", userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
