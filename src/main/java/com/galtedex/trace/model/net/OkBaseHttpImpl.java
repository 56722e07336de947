/*
 * Sends asynchronous GET, form or JSON POST, multipart upload and file download requests through
 * one OkHttp client held by a lazily created singleton. Each get, post and upload request carries
 * the caller's headers plus the stored user token, and the params' tag, which cancel later matches
 * against queued and running calls. Their responses pass through parserResponse, which turns the
 * JSON body into the callback's generic entity type through parserResponseBody and hands the
 * result to bodyCallback or callbackError, both of which post to the main looper. Download streams
 * the body into a file and calls its own callback on OkHttp's threads.
 */
package com.galtedex.trace.model.net;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtedex.trace.MyApplication;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.callback.HTTPCodeSsoStatus;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.util.LogUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OkBaseHttpImpl implements IBaseHttp {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OkBaseHttpImpl instance;

    private static String TAG = OkBaseHttpImpl.class.getSimpleName();

    /**
     * Keys of the server's JSON envelope read by parserResponseBody: the payload sits under data,
     * and msg and status or code are copied into it.
     */
    private final String DATA_TAG = "data";

    private final String MSG_TAG = "msg";

    private final String STATUS_TAG = "status";

    private final String CODE_TAG = "code";

    /**
     * Header name under which generateHeader sends the stored user token.
     */
    private final String TOKEN = "token";

    /**
     * Used for JSON post bodies, including the literal "{}" sent when params are null or empty.
     */
    private final String JSON_CONTENG_TYPE = "application/json;charset=UTF-8";

    /**
     * One client serves every call, so cancel can find all of them through this client's
     * dispatcher.
     */
    private OkHttpClient okHttpClient;

    private OkBaseHttpImpl() {
        // Timeouts come from IBaseHttp and are in seconds: connect 60, read 100, write 60.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building a client.
     */
    public static OkBaseHttpImpl getInstance() {
        if (instance == null) {
            synchronized (OkBaseHttpImpl.class) {
                if (instance == null) {
                    instance = new OkBaseHttpImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends BaseEntity> void get(HttpRequestParams netRequestParams, final HttpRequestCallBack<T> callback) {
        // A missing params object throws on the calling thread, while upload reports the same case
        // through callbackError instead.
        if (netRequestParams == null) {
            throw new NullPointerException(TAG + ", get(), netRequestParams is null!");
        }
        Headers headers = Headers.of(generateHeader(netRequestParams));
        // The tag from the params is what cancel(tag) compares, so calls with no String tag cannot
        // be cancelled by tag.
        Request request = new Request.Builder()
                .url(netRequestParams.getUrl())
                .headers(headers)
                .get()
                .tag(netRequestParams.getTag())
                .build();

        // enqueue returns at once, and both overrides run on OkHttp's dispatcher threads, so
        // results reach the main thread only through the Handler posts in bodyCallback and
        // callbackError.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failure with no HTTP response, including a cancelled call, is reported as code
                // -1 with the exception text, which callbackError also shows as a toast.
                callbackError(-1, e.toString(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With a null callback the request is still sent; the response is only closed.
                if (callback != null) {
                    parserResponse(call, response, callback);
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    public <T extends BaseEntity> void post(HttpRequestParams netRequestParams, final HttpRequestCallBack<T> callback) {
        if (netRequestParams == null) {
            throw new NullPointerException(TAG + ", post(), netRequestParams is null!");
        }
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        RequestBody requestBody;
        // Three body kinds: the whole params map as JSON when isJsonBody is set, a URL-encoded
        // form otherwise, and "{}" as JSON whenever params are null or empty, whatever isJsonBody
        // says.
        if (netRequestParams.getParams() != null && !netRequestParams.getParams().isEmpty()) {
            if (netRequestParams.isJsonBody()) {
                requestBody = RequestBody.create(MediaType.parse(JSON_CONTENG_TYPE), new Gson().toJson(netRequestParams.getParams()));
            } else {
                Map<String, Object> params = netRequestParams.getParams();
                for (String key : params.keySet()) {
                    // Each value is sent as text, so {a: 1, b: null} becomes the form a=1&b=null.
                    paramsBuilder.add(key, String.valueOf(params.get(key)));
                }
                requestBody = paramsBuilder.build();
            }
        } else {
            requestBody = RequestBody.create(MediaType.parse(JSON_CONTENG_TYPE), "{}");
        }

        Headers headers = Headers.of(generateHeader(netRequestParams));
        Request request = new Request.Builder()
                .url(netRequestParams.getUrl())
                .headers(headers)
                .post(requestBody)
                .tag(netRequestParams.getTag())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callbackError(-1, e.toString(), callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (callback != null) {
                    parserResponse(call, response, callback);
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    public <T extends BaseEntity> void upload(HttpRequestParams netRequestParams, final HttpRequestCallBack<T> callback) {
        // Bad input here posts an error with code -1 rather than throwing, so the caller's onError
        // runs on the main thread.
        if (netRequestParams == null || netRequestParams.getParams() == null) {
            callbackError(-1, "upload params is null.", callback);
            return;
        }
        //这里可以取得netRequestParams的参数，所有上传信息都都放在这里
        Map<String, Object> params = netRequestParams.getParams();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each entry becomes one form part: a File value is sent with the file's own name as a
        // file part, any other value as text, so {avatar: a.png, uid: 7} yields a file part avatar
        // named a.png and a text part uid "7".
        for (String key : params.keySet()) {

            Object value = params.get(key);
            if (value instanceof File) {
                File file = (File) value;
                builder.setType(MultipartBody.FORM)
                        .addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/file"), file));

            } else {
                builder.setType(MultipartBody.FORM)
                        .addFormDataPart(key, String.valueOf(value));
            }
        }
        RequestBody requestBody = builder.build();

        Headers headers = Headers.of(generateHeader(netRequestParams));
        Request request = new Request.Builder()
                .url(netRequestParams.getUrl())
                .headers(headers)
                .post(requestBody)
                .tag(netRequestParams.getTag())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callbackError(-1, e.toString(), callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (callback != null) {
                    parserResponse(call, response, callback);
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    public <T extends BaseEntity> void downLoad(String fileUrl, String fileName, String destFileDir, final ReqProgressCallBack callback) {
        // The result of mkdirs is not used; the exists check passes both for a new and an existing
        // folder, and if neither holds nothing is sent and the callback is never called.
        File dir = new File(destFileDir);
        dir.mkdirs();
        //所下载的文件存放路径
        if (dir.exists()) {
            final File file = new File(destFileDir,fileName);
            Log.e(TAG,file.getPath());
            Request request = new Request.Builder()
                    .url(fileUrl)
                    .build();
            // This wrapper serves only as OkHttp's Callback; its onProgress does nothing, and
            // progress goes straight to the caller's callback.
            okHttpClient.newCall(request).enqueue(new ReqProgressCallBack() {
                @Override
                public void onProgress(long total, long current) {
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Failures are forwarded unchanged on OkHttp's thread, with no toast and no
                    // post to the main thread.
                    callback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // An HTTP error page is not the file: it is reported as a failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    //写到指定目录中
                    byte[] buf = new byte[1024];
                    int len = 0;
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed on as total unchanged.
                    long total = response.body().contentLength();
                    long current = 0;
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Progress is the running byte count after each write, so a 2500-byte body
                        // read in full 1024-byte chunks reports 1024, 2048 and then 2500.
                        while ((len = is.read(buf)) != -1) {
                            current += len;
                            fos.write(buf, 0, len);
                            callback.onProgress(total, current);
                        }
                        fos.flush();
                        // Both streams are closed before onResponse, so the file is complete on
                        // disk when the caller is told; the body is already consumed, so the
                        // caller can use only the response's status and headers.
                        is.close();
                        fos.close();
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An I/O error during the copy goes through this wrapper's onFailure to
                        // the caller; the partly written file is left in place.
                        onFailure(call, e);
                    } finally {
                        // Runs on both paths, so the response and the file stream are released
                        // even after an exception.
                        response.close();
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void cancel(String tag) {
        // Queued calls are scanned first, then running ones; only calls whose tag is a String
        // equal to tag are cancelled, so a null tag matches nothing.
        List<Call> callQueueList = okHttpClient.dispatcher().queuedCalls();
        for (Call call : callQueueList) {
            Object callTag = call.request().tag();
            if (callTag == null || !(callTag instanceof String)) {
                continue;
            }
            String callTagString = String.valueOf(callTag);
            if (callTagString.equals(tag)) {
                call.cancel();
            }
        }

        List<Call> callRunningList = okHttpClient.dispatcher().runningCalls();
        for (Call call : callRunningList) {
            Object callTag = call.request().tag();
            if (callTag == null || !(callTag instanceof String)) {
                continue;
            }
            String callTagString = String.valueOf(callTag);
            if (callTagString.equals(tag)) {
                call.cancel();
            }
        }
    }

    /**
     * The body is parsed as JSON for any status code; HTTP 200 then goes to the success path, and
     * any other code becomes an error carrying the parsed status and msg when parsing gave an
     * entity, or the HTTP code otherwise.
     */
    private <T extends BaseEntity> void parserResponse(@NonNull Call call, @NonNull Response response, HttpRequestCallBack<T> callback) {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            callbackError(response.code(), "网络请求异常", callback);
            return;
        }

        try {
            // bytes() reads the whole body into memory and closes it, so the body cannot be read a
            // second time.
            byte[] responseByteArray = responseBody.bytes();
            if (responseByteArray == null || responseByteArray.length == 0) {
                callbackError(response.code(), "网络请求异常", callback);
                return;
            }

            String responseString = new String(responseByteArray, Charset.forName("UTF-8"));
            // A body that is not a JSON object makes parserResponseBody throw, which lands in the
            // outer catch and reports code -2 with the exception text.
            T t = parserResponseBody(responseString, callback);

            switch (response.code()) {
                case 200:
                    try {
                        // With no parsed entity, the raw bytes are wrapped in a plain BaseEntity
                        // instead.
                        T responseT = t != null ? t : (T) paserResponseByteArray(responseByteArray);
                        if (responseT == null) {
                            callbackError(response.code(), "网络请求异常", callback);
                            break;
                        }
                        bodyCallback(responseT, callback);
                    } catch (Exception e) {
                        // An exception in this branch is only logged, so the caller gets neither
                        // onSuccess nor onError.
                        LogUtils.e(e.toString());
                    }
                    break;

                default:
                    if (t == null) {
                        callbackError(response.code(), "网络请求异常", callback);
                        return;
                    } else {
                        // For example, HTTP 500 with {"code":5001,"msg":"x"} reports onError(5001,
                        // "x"), since parserResponseBody copies code into status.
                        callbackError(t.getStatus(), t.getMsg(), callback);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            callbackError(-2, e.toString(), callback);
        }
    }

    /**
     * Caller headers go in first and the token second, so a stored non-empty token replaces any
     * caller-supplied token header; with no stored token the caller's value stays.
     */
    private Map<String, String> generateHeader(HttpRequestParams netRequestParams) {
        Map<String, String> headerParams = new HashMap<>();
        Map<String, String> userHeader = netRequestParams.getHeaders();
        if (userHeader != null && !userHeader.isEmpty()) {
            headerParams.putAll(userHeader);
        }

        if (!TextUtils.isEmpty(UserManager.getInstance().getUserToken())) {
            headerParams.put(TOKEN, UserManager.getInstance().getUserToken());
        }

        return headerParams;
    }

    /**
     * Runs on the main thread: status equal to CODE_SUCCESS's value or to 1000 counts as success,
     * and any other status goes to onError with the entity's status and msg even after HTTP 200.
     */
    private <T extends BaseEntity> void bodyCallback(final T responseT, final HttpRequestCallBack callback) {
        if (callback == null) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (responseT.getStatus() == HTTPCodeSsoStatus.CODE_SUCCESS.getValue() ||
                        responseT.getStatus() == 1000) {
                    callback.onSuccess(responseT);
                } else {
                    callbackError(responseT.getStatus(),responseT.getMsg(),callback);
                }
            }
        });

    }

    /**
     * The message is shown as a toast and logged whenever it is non-empty, even with a null
     * callback; onError then runs on the main thread with the given code.
     */
    private void callbackError(int code, final String errorMsg, final HttpRequestCallBack callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(MyApplication.getInstance(), errorMsg);
                    LogUtils.e(errorMsg);
                }
                if (callback != null) {
                    callback.onError(code, errorMsg);
                }
            }
        });
    }

    /**
     * 解析正常返回的body体数据
     *
     * @param json
     * @param <T>
     * @return
     * @throws Exception
     */
    private <T extends BaseEntity> T parserResponseBody(String json, HttpRequestCallBack<T> callBack) throws Exception {
        T response = null;

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // For {"status":0,"msg":"ok","data":{"name":"a"}} the parsed text becomes
        // {"name":"a","msg":"ok","status":0}; when data is missing or not an object, the whole
        // envelope is parsed instead.
        JSONObject jsonObject = new JSONObject(json);
        JSONObject dataJsonObject = null;
        if (jsonObject.has(DATA_TAG)) {
            dataJsonObject = jsonObject.optJSONObject(DATA_TAG);
            if (dataJsonObject != null) {
                if (jsonObject.has(MSG_TAG)) {
                    dataJsonObject.put(MSG_TAG, jsonObject.optString(MSG_TAG));
                }
                // status wins over code when both are present; code is copied into status only
                // when status is absent.
                if (jsonObject.has(STATUS_TAG)) {
                    dataJsonObject.put(STATUS_TAG, jsonObject.optInt(STATUS_TAG));
                } else if (jsonObject.has(CODE_TAG)) {
                    dataJsonObject.put(STATUS_TAG, jsonObject.optInt(CODE_TAG));
                }
            }
        }

        String dataString;
        if (dataJsonObject == null) {
            if (jsonObject.has(CODE_TAG)) {
                // For {"code":401,"msg":"expired"} a status of 401 is added, so the entity's
                // getStatus reads the same number either way.
                jsonObject.put(STATUS_TAG, jsonObject.optInt(CODE_TAG));
            }
            dataString = jsonObject.toString();
        } else {
            dataString = dataJsonObject.toString();
        }

        Gson gson = new Gson();
        Type type = BaseEntity.class;
        // The target type is the type argument of the callback class's first directly implemented
        // interface, so new HttpRequestCallBack<UserEntity>(){} yields UserEntity and a raw
        // interface leaves BaseEntity; a class that implements no interface directly makes
        // types[0] throw, which parserResponse reports as -2.
        Type[] types = callBack.getClass().getGenericInterfaces();
        if (types[0] instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) types[0]).getActualTypeArguments();
            type = actualTypeArguments[0];
        }
        response = (T) gson.fromJson(dataString, type);

        return response;
    }

    /**
     * 解析正常返回的bodyByteArray,常见bodyByteArray中为需要解析的图像等资源
     *
     * @param bytes
     * @param <T>
     * @return
     */
    private <T extends BaseEntity> T paserResponseByteArray(byte[] bytes) {
        T response = null;
        if (bytes == null) {
            return null;
        }
        // The entity holds a copy of the bytes, and its status and msg keep whatever defaults
        // BaseEntity gives them.
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.setImgByteArray(bytes.clone());
        response = (T) baseEntity;
        return response;
    }

}
