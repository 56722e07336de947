/*
 * Builds a POST request to MSG_SWITCH_URL whose single parameter is the int setting under the key
 * "setting". getParams passes url, type and map to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class MsgSwitchAction implements IBaseAction {
    private String url = HttpUrlConstants.MSG_SWITCH_URL;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params = new HashMap<>();

    public MsgSwitchAction(int setting) {
        try {
            // The int is autoboxed to an Integer, so the map holds a number, not a string.
            params.put("setting", setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
