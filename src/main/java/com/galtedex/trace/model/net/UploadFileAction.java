/*
 * Puts one file into a request parameter map under the "filedata" key, then has getParams pass
 * that map to RequestParamsFactory with the upload-POST request type and the
 * HttpUrlConstants.UPLOAD_FILE address.
 */
package com.galtedex.trace.model.net;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Upload File
 */
public class UploadFileAction implements IBaseAction {


    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.UPLOAD_POST;
    private Map<String, Object> params;
    private final String FILE_DATA = "filedata";

    public UploadFileAction(File file) {
        // The map is built once here, so every getParams call reuses the same file entry; a null
        // file is kept as a null value.
        params = new HashMap<>();
        try {
            params.put(FILE_DATA, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.UPLOAD_FILE,
                type, params, false);
    }

}
