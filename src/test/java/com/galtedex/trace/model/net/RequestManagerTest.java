package com.galtedex.trace.model.net;

import com.galtedex.backend.Backend;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private Backend backend;
    private final String[] reply = new String[1];

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    /** Keeps what the request ends with: the reply's msg, or the error's. */
    private HttpRequestCallBack<BaseEntity> callBack() {
        return new HttpRequestCallBack<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                reply[0] = entity.getMsg();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                reply[0] = errorMsg;
            }
        };
    }

    @Test
    public void loginGivesATokenThatTheNextRequestCarries() throws Exception {
        UserInfoEntity user = TestBackend.login();
        assertEquals("10001", user.getUserId());
        assertEquals("13800138000", user.getLoginName());

        // A route that answers with the token's user shows the header on the next request.
        backend.route("/whoami", request -> request.user());
        HttpRequestParams params = new HttpRequestParams();
        params.setUrl(backend.url() + "/whoami");
        params.setType(HttpRequestParams.RequestType.POST);
        params.setParams(new HashMap<String, Object>());
        OkBaseHttpImpl.getInstance().post(params, callBack());
        TestBackend.await(() -> reply[0] != null);
        assertEquals("成功", reply[0]);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() throws Exception {
        RequestManager.login("13800138000", "654321", callBack());
        TestBackend.await(() -> reply[0] != null);
        assertEquals("用户名或密码错误", reply[0]);
    }
}
