/*
 * Builds the same kind of "filedata" upload request as UploadFileAction, but getParams sends it to
 * the HttpUrlConstants.UPLOAD_IMAGE address instead.
 */
package com.galtedex.trace.model.net;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Upload Image
 */
public class UploadImageAction implements IBaseAction {


    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.UPLOAD_POST;
    private Map<String, Object> params;
    private final String FILE_DATA = "filedata";

    public UploadImageAction(File imgFile) {
        // Filled once per instance; getParams hands this same map to RequestParamsFactory each
        // time, and HashMap keeps a null image file as a null value.
        params = new HashMap<>();
        try {
            params.put(FILE_DATA, imgFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.UPLOAD_IMAGE,
                type, params, false);
    }

}
