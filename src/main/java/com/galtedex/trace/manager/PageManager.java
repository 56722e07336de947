/*
 * Centralises screen navigation as static methods: each builds an explicit Intent for one Activity
 * class, adds any extras the page takes, and hands it to one of two private launchers.
 * openPageWithAnim starts the page plainly and openPage starts it for a result; both require a
 * non-null Activity context, otherwise they log an error and open nothing, and both apply a slide
 * transition right after the start call. openDeskTop alone bypasses them and calls startActivity
 * on whatever context it gets.
 */
package com.galtedex.trace.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galtedex.trace.R;
import com.galtedex.trace.model.net.task.NodeLogInfoEntity;
import com.galtedex.trace.model.net.task.NoteProgressDetailsEntity;
import com.galtedex.trace.model.net.task.TaskListEntity;
import com.galtedex.trace.ui.activity.LoginActivity;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.ui.activity.SplashActivity;
import com.galtedex.trace.ui.activity.WebActivity;
import com.galtedex.trace.ui.activity.WebViewActivity;
import com.galtedex.trace.ui.activity.bbs.PublishTopicActivity;
import com.galtedex.trace.ui.activity.task.AddTaskProgressActivity;
import com.galtedex.trace.ui.activity.task.ChooseTaskErrorTypeActivity;
import com.galtedex.trace.ui.activity.task.ChooseTaskNoteActivity;
import com.galtedex.trace.ui.activity.task.OrderInfoActivity;
import com.galtedex.trace.ui.activity.task.TaskInfoActivity;
import com.galtedex.trace.ui.activity.task.TaskMsgActivity;
import com.galtedex.trace.ui.activity.user.AboutUsActivity;
import com.galtedex.trace.ui.activity.user.CardDetailsActivity;
import com.galtedex.trace.ui.activity.user.ChangePwdActivity;
import com.galtedex.trace.ui.activity.user.EditMyInfoActivity;
import com.galtedex.trace.ui.activity.user.FindPwdActivity;
import com.galtedex.trace.ui.activity.user.HelpActivity;
import com.galtedex.trace.ui.activity.user.InputEmailActivity;
import com.galtedex.trace.ui.activity.user.InputUserNameActivity;
import com.galtedex.trace.ui.activity.user.NewMessageRemindActivity;
import com.galtedex.trace.ui.activity.user.PartnersActivity;
import com.galtedex.trace.ui.activity.user.PrivacyActivity;
import com.galtedex.trace.ui.activity.user.RegisterActivity;
import com.galtedex.trace.ui.activity.user.SettingActivity;
import com.galtedex.trace.ui.activity.user.UserAgreementActivity;
import com.galtedex.trace.util.LogUtils;

/**
 * @描述 页面统一管理类 用于管理所有页面交互
 */

public class PageManager {
	private static final String TAG = "PageManager";

	private static final boolean Is_erify_Login = false;

	/**
	 * Default path for plain navigation: pairs the __picker_right_to_current enter animation with
	 * the __picker_current_to_left exit animation.
	 */
	private static void openPageWithDefaultAnim(Context context, Intent intent) {
		openPageWithAnim(context, intent, R.anim.__picker_right_to_current, R.anim.__picker_current_to_left);
	}

	private static void openPageWithDefaultAnim(Context context, Intent intent,String midwayActivityName) {


		openPageWithAnim(context, intent, R.anim.__picker_right_to_current, R.anim.__picker_current_to_left);
	}

	/**
	 * Launches the intent from context and swaps in the given enter and exit animations; a null
	 * argument or a non-Activity context such as the application context is only logged, so no
	 * page opens and no exception reaches the caller.
	 */
	private static void openPageWithAnim(Context context, Intent intent, int in, int out) {
		if (context == null || intent == null) {
			LogUtils.e(TAG, "openPageWithDefaultAnim(), context or intent is null.");
			return;
		}
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			activity.startActivity(intent);
			// overridePendingTransition has to run right after startActivity, as it applies to the
			// transition that call just queued.
			activity.overridePendingTransition(in, out);
		} else {
			LogUtils.e(TAG, "openPageWithAnim(), context is not an activity.");
		}
	}





	/**
	 * Every for-result launch uses the right_to_current and current_to_left animations, a
	 * different resource pair from the plain launches.
	 */
	private static void openPageForResultWithDefaultAnim(Context context, Intent intent, int requestCode) {
		openPage(context, intent, requestCode, R.anim.right_to_current, R.anim.current_to_left);
	}

	/**
	 * Same guards as openPageWithAnim, but uses startActivityForResult so the opened page's result
	 * reaches the caller's onActivityResult tagged with requestCode.
	 */
	private static void openPage(Context context, Intent intent, int requestCode, int in, int out) {
		if (context == null || intent == null) {
			LogUtils.e(TAG, "openPageWithAnim(), context or intent is null.");
			return;
		}
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			activity.startActivityForResult(intent, requestCode);
			activity.overridePendingTransition(in, out);
		} else {
			LogUtils.e(TAG, "openPageWithAnim(), context is not an activity.");
		}
	}

	/**
	 * 启动页面（启动页activty）
	 */

	public static void openSplashActivity(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	/**
	 * 启动页面（注册activty）
	 */
	public static void openRegisterActivityForResult(Context context,int requestCode) {
		// requestCode comes back with the registration page's result, letting the caller tell it
		// apart from its other for-result launches.
		Intent intent = new Intent(context, RegisterActivity.class);
		openPageForResultWithDefaultAnim(context,intent,requestCode);
	}

	/**
	 * 启动页面（忘记activty）
	 */
	public static void openFindPwdActivity(Context context) {
		Intent intent = new Intent(context, FindPwdActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	/**
	 * 启动页面（登录activty）
	 */
	public static void openLoginActivity(Context context, String midway) {
		Intent intent = new Intent(context, LoginActivity.class);
		// midway travels under LoginActivity.LOGIN_MIDWAY_KEY; a null midway still puts the key,
		// with a null value.
		intent.putExtra(LoginActivity.LOGIN_MIDWAY_KEY, midway);
		openPageWithDefaultAnim(context, intent);
	}

	/**
	 * 启动页面（主页面activty）
	 */
	public static void openMainActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		openPageWithDefaultAnim(context, intent);
	}


	/*
	跳转到任务主页
	 */
	public static void openChooseTaskNoteActivity(Context context,int typePort,long waybillLineId,long waybillId) {
		// The extra keys are plain string literals shared by several methods (waybillLineId,
		// portType, waybillId), so renaming one means changing it wherever the receiving page
		// reads it.
		Intent intent = new Intent(context, ChooseTaskNoteActivity.class);
		intent.putExtra("waybillLineId",waybillLineId);
		intent.putExtra("portType",typePort);
		intent.putExtra("waybillId",waybillId);


		openPageWithDefaultAnim(context, intent);
	}

	/**
	 * For-result variant: passes portType and waybillLineId only, with no waybillId extra, and
	 * reports back through requestCode.
	 */
	public static void openChooseTaskNoteActivityForResult(Context context,int typePort,long waybillLineId,int requestCode) {
		Intent intent = new Intent(context, ChooseTaskNoteActivity.class);
		intent.putExtra("portType",typePort);
		intent.putExtra("waybillLineId",waybillLineId);
		openPageForResultWithDefaultAnim(context, intent,requestCode);
	}


	/*
	跳转到异常管理
	 */
	public static void openChooseTaskErrorActivity(Context context,long waybillLineId,long waybillId,int typePort) {
		// Same three ids as openChooseTaskNoteActivity under the same keys, but the parameter
		// order here is waybillLineId, waybillId, typePort.
		Intent intent = new Intent(context, ChooseTaskErrorTypeActivity.class);
		intent.putExtra("waybillLineId",waybillLineId);
		intent.putExtra("waybillId",waybillId);
		intent.putExtra("portType",typePort);
		openPageWithDefaultAnim(context, intent);
	}


	/**
	 * Opens the error-type page with no extras at all; only requestCode ties its result to the
	 * caller.
	 */
	public static void openChooseTaskErrorActivityForResult(Context context,int requestCode) {
		Intent intent = new Intent(context, ChooseTaskErrorTypeActivity.class);
		openPageForResultWithDefaultAnim(context, intent,requestCode);
	}

	/*
	进度条跳转
	 */
	public static void openAddTaskProgressActivity(Context context, NoteProgressDetailsEntity itemList, String fromName, String Note_name, int error_type, long nodeId, long waybillLineId,long waybillId,long waybillLineTaskId,int portType, NodeLogInfoEntity nodeLogInfoEntity) {
		// Packs every argument into one intent, including the two entity objects, whose types must
		// be ones Intent.putExtra accepts; the keys FromName, ErrorNoteName and ErrorNoteType take
		// the parameters fromName, Note_name and error_type.
		Intent intent = new Intent(context, AddTaskProgressActivity.class);

		intent.putExtra("progress_note_itemlist", itemList);

		intent.putExtra("FromName", fromName);
		intent.putExtra("ErrorNoteName", Note_name);
		intent.putExtra("ErrorNoteType", error_type);
		intent.putExtra("nodeId", nodeId);
		intent.putExtra("waybillLineId", waybillLineId);
		intent.putExtra("waybillId", waybillId);
		intent.putExtra("waybillLineTaskId", waybillLineTaskId);
		intent.putExtra("portType", portType);
		intent.putExtra("NodeLogInfoEntity", nodeLogInfoEntity);

		// The same intent, extras and all, is first set as the calling Activity's RESULT_OK result
		// and then used to start AddTaskProgressActivity, so whoever later receives the caller's
		// result sees identical extras; for a non-Activity context only the start is tried, and
		// openPageWithAnim drops it.
		if (context instanceof Activity) {
			((Activity) context).setResult(Activity.RESULT_OK, intent);
		}
		openPageWithDefaultAnim(context, intent);
	}

	public static void openOrderInfoActivity(Context context, long ID) {
		Intent intent = new Intent(context, OrderInfoActivity.class);
		// The id goes in under the key orderId as a long.
		intent.putExtra("orderId", ID);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openTaskInfoActivity(Context context, TaskListEntity.TaskInfo item) {
		Intent intent = new Intent(context, TaskInfoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is set, yet the launch still goes through
		// openPageWithDefaultAnim, which only starts it from an Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskInfo", item);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openTaskMsgActivity(Context context) {
		Intent intent = new Intent(context, TaskMsgActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openInputUserNameActivity(Context context) {
		Intent intent = new Intent(context, InputUserNameActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openInputEmailActivity(Context context) {
		Intent intent = new Intent(context, InputEmailActivity.class);
		openPageWithDefaultAnim(context, intent);
	}


	public static void openPublishTopicActivityForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, PublishTopicActivity.class);
		openPageForResultWithDefaultAnim(context, intent, requestCode);
	}

	public static void openSettingActivity(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openUserAgreementActivity(Context context) {
		Intent intent = new Intent(context, UserAgreementActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	/**
	 * 返回桌面操作
	 */
	public static void openDeskTop(Context context) {
		// Sends a MAIN action with the HOME category, which Android resolves to the launcher, so
		// the app moves to the background rather than closing; unlike the other methods there is
		// no null or Activity check, so context must be non-null.
		Intent localIntent = new Intent("android.intent.action.MAIN");
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.addCategory("android.intent.category.HOME");
		context.startActivity(localIntent);
	}

	public static void openPrivacyActivity(Context context) {
		Intent intent = new Intent(context, PrivacyActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openChangePwdActivity(Context context) {
		Intent intent = new Intent(context, ChangePwdActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openAboutUsActivity(Context context) {
		Intent intent = new Intent(context, AboutUsActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openNewMessageRemindActivity(Context context) {
		Intent intent = new Intent(context, NewMessageRemindActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openWebActivity(Context context) {
		Intent intent = new Intent(context, WebActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openCardDetailsActivity(Context context) {
		Intent intent = new Intent(context, CardDetailsActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openEditMyInfoActivity(Context context) {
		Intent intent = new Intent(context, EditMyInfoActivity.class);
		openPageWithDefaultAnim(context, intent);
	}

	public static void openPartnersActivity(Context context) {
		Intent intent = new Intent(context, PartnersActivity.class);
		openPageWithDefaultAnim(context, intent);
	}


	public static void openWebViewPage(Context context, String title, String url){
		Intent intent = new Intent(context, WebViewActivity.class);
		// title and url go in under these exact keys; neither is checked here, so a null url is
		// passed on as is.
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		openPageWithDefaultAnim(context,intent);
	}

	/**
	 * Like the other plain screens, passes no extras and relies on the default animation pair.
	 */
	public static void openHelpPage(Context context){
		Intent intent = new Intent(context, HelpActivity.class);
		openPageWithDefaultAnim(context,intent);
	}



}
