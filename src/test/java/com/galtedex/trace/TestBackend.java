package com.galtedex.trace;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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
}
