/*
 * A plain mutable holder for one request: action classes get it from RequestParamsFactory, and the
 * network layer reads it back through the getters. Setters keep the maps as given, without
 * copying, so later changes to a caller's map show through.
 */
package com.galtedex.trace.model.net;

import java.util.Map;

/**
 * What one request needs: url, method, body parameters and headers.
 */
public class HttpRequestParams {

    public enum RequestType {
        GET, POST, UPLOAD_POST
    }

    private String url;
    private RequestType type;
    /**
     * Null when no setter ran; readers must allow for that.
     */
    private Map<String, Object> params;
    private Map<String, String> headers;
    private boolean jsonBody;
    /** Matched by OkBaseHttpImpl.cancel; null when nothing set it. */
    private String tag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestType getType() {
        return type;
    }

    public void setType(RequestType type) {
        this.type = type;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public boolean isJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(boolean jsonBody) {
        this.jsonBody = jsonBody;
    }

    public String getTag() {
        return tag;
    }
}
