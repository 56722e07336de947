package com.galtedex.trace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.OkBaseHttpImpl;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.ui.activity.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: started once, the app pointed at it through the host
 * properties, and put back to its seeded state with no one logged in before each test.
 */
public final class TestBackend {
    private static Backend backend;

    public static Backend fresh() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("trace.sso.host", backend.url());
            System.setProperty("trace.gate.host", backend.url());
        }
        backend.reset();
        UserManager.getInstance().onLogout();
        return backend;
    }

    /**
     * Logs the seeded user (13800138000 / 123456) in through RequestManager and keeps the session
     * as LoginActivity does.
     */
    public static UserInfoEntity login() throws Exception {
        final UserInfoEntity[] user = new UserInfoEntity[1];
        RequestManager.login("13800138000", "123456", new HttpRequestCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                user[0] = entity;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        await(() -> user[0] != null);
        UserManager.getInstance().updateUserInfo(user[0]);
        return user[0];
    }

    /**
     * Logs in, opens the main screen on its third tab (我的) with no profile cached yet, and waits
     * for the stand-in's profile to show there and for every reply of this first visit (its
     * onResume and setUserVisibleHint each ask) to land, so none lands after a later change.
     */
    public static ActivityController<MainActivity> mineTab() throws Exception {
        login();
        UserManager.getInstance().updateMyInfo(new MyInfoEntity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab_main)).getChildAt(2).performClick();
        final TextView name = (TextView) main.get().findViewById(R.id.fragment_mine_name);
        await(() -> name.getText().length() > 0);
        awaitReplies();
        return main;
    }

    /**
     * Waits until the app's HTTP client has no call running or queued, so every reply has been
     * handed to the main looper, then runs them. The app has no getter for its client.
     */
    public static void awaitReplies() throws Exception {
        Field client = OkBaseHttpImpl.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkBaseHttpImpl.getInstance())).dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in, opens the main screen on its task tab and taps the task row at the adapter position
     * (1 = the first task): gives the intent that opens TaskInfoActivity.
     */
    public static Intent openTask(int position) throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.task_pulltorecycler);
        // rows (view type 0) after the refresh header, not the empty view shown while loading
        await(() -> list.getAdapter().getItemCount() > position && list.getAdapter().getItemViewType(1) == 0);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a row of the drop-down (SpinerPopWindow) that is showing. */
    public static void pick(int position) {
        ListView options = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        options.performItemClick(null, position, position);
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive there. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    /** Opens the screen that `from` started last, as Android would, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks the view and runs what the click posted (ButterKnife clicks wait for that). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The code in the last SMS the stand-in sent, which must have gone to this mobile. */
    public static String smsCode(String mobile) {
        String text = backend.sso.outbox.get(backend.sso.outbox.size() - 1);
        assertTrue(text, text.startsWith(mobile + ":"));
        return text.substring(text.indexOf("验证码是") + 4, text.indexOf("验证码是") + 10);
    }

    /** `from` opened the web page screen, which shows the title and was asked to load the url. */
    public static void assertWebPage(Activity from, String title, String url) {
        WebViewActivity page = follow(from, WebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
