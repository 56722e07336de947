/*
 * Builds the HttpRequestParams that each action's getParams returns. GET parameters are encoded
 * into the URL's query string, while POST and UPLOAD_POST keep the URL as given and record the
 * isJsonBody flag. In every case the map, type and headers are also stored on the result.
 */
package com.galtedex.trace.model.net.factory;

import android.net.Uri;
import android.text.TextUtils;

import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.util.LogUtils;

import java.util.Map;

public class RequestParamsFactory {
    private static final String TAG = "RequestParamsFactory";

    /**
     * Same as the five-argument form, with headers set to null.
     */
    public static HttpRequestParams getParams(String url, HttpRequestParams.RequestType type, Map<String, Object> params, boolean isJsonBody) {
        return getParams(url, type, params, null, isJsonBody);
    }

    public static HttpRequestParams getParams(String url, HttpRequestParams.RequestType type, Map<String, Object> params, Map<String, String> headers, boolean isJsonBody) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // A null type throws NullPointerException at this switch; a type not listed here leaves
        // the URL unset.
        switch (type) {
            case GET:
                httpRequestParams.setUrl(generateGetUrl(url, params));
                break;
            case POST:
                httpRequestParams.setUrl(url);
                httpRequestParams.setJsonBody(isJsonBody);
                break;
            case UPLOAD_POST:
                httpRequestParams.setUrl(url);
                httpRequestParams.setJsonBody(isJsonBody);
                break;
            default:
                break;
        }
        httpRequestParams.setParams(params);
        httpRequestParams.setType(type);
        httpRequestParams.setHeaders(headers);
        return httpRequestParams;
    }

    private static String generateGetUrl(String oldUrl, Map<String, Object> params) {
        String url = "";
        if (TextUtils.isEmpty(oldUrl)) {
            LogUtils.e(TAG, "generateGetUrl(), oldUrl is null");
        } else {
            url = oldUrl;
            if (params != null) {
                Uri uri = Uri.parse(oldUrl);
                Uri.Builder uriBuilder = uri.buildUpon();
                for (String key : params.keySet()) {
                    // String.valueOf turns a null value into the text "null", so such entries are
                    // still appended, while an empty or null key or an empty value is skipped.
                    String value = String.valueOf(params.get(key));
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        uriBuilder.appendQueryParameter(key, value);
                    }
                }
                url = uriBuilder.build().toString();
            }
        }
        return url;
    }
}
