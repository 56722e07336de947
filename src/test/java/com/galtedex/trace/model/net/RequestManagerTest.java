package com.galtedex.trace.model.net;

import com.galtedex.backend.Backend;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private Backend backend;
    private UserInfoEntity user;
    private String error;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    @Test
    public void loginGivesATokenThatTheNextRequestCarries() throws Exception {
        RequestManager.login("13800138000", "123456", new HttpRequestCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                user = entity;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                error = errorMsg;
            }
        });
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return user != null || error != null;
            }
        });
        assertNull(error);
        assertEquals("10001", user.getUserId());
        assertEquals("13800138000", user.getLoginName());

        // A route that answers with the token's user shows the header on the next request.
        backend.route("/whoami", new Backend.Route() {
            public Object handle(Backend.Request request) {
                return request.user();
            }
        });
        UserManager.getInstance().updateUserInfo(user);
        final String[] who = new String[1];
        HttpRequestParams params = new HttpRequestParams();
        params.setUrl(backend.url() + "/whoami");
        params.setType(HttpRequestParams.RequestType.POST);
        params.setParams(new HashMap<String, Object>());
        OkBaseHttpImpl.getInstance().post(params, new HttpRequestCallBack<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                who[0] = entity.getMsg();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                who[0] = errorMsg;
            }
        });
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return who[0] != null;
            }
        });
        assertEquals("成功", who[0]);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() throws Exception {
        RequestManager.login("13800138000", "654321", new HttpRequestCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                user = entity;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                error = errorMsg;
            }
        });
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return user != null || error != null;
            }
        });
        assertNull(user);
        assertEquals("用户名或密码错误", error);
    }
}
