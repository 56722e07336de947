/*
 * Shows the detail screen for one task, read from the launching intent as a serialized TaskInfo.
 * initData fills the header views, picks colours and labels by assignType, shows the finished
 * state, hides the sector menu once the waybill status is 3, and builds four TaskNoteFragment
 * tabs. The menu opens other screens using the waybillLineId, waybillId and assignType fields that
 * initData stores. On resume, a non-empty SP_addProgress preference is cleared and the finish
 * state is fetched again from the server, which repaints the same status views.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rance.library.ButtonData;
import com.rance.library.ButtonEventListener;
import com.rance.library.SectorMenuButton;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.SPManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.TaskIsFinishEntity;
import com.galtedex.trace.model.net.task.TaskListEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.task.fragment.TaskNoteFragment;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.UseonPullRcViewPager;
import com.galtedex.trace.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoActivity extends BaseActivity {

    @BindView(R.id.tab_t1)
    SlidingTabLayout tabT1;
    @BindView(R.id.ta_list1)
    UseonPullRcViewPager mViewPager;
    @BindView(R.id.bottom_sector_menu)
    SectorMenuButton bottomSectorMenu;
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.item1_tv1)
    TextView item1_tv1;
    @BindView(R.id.item1_tv2)
    TextView item1_tv2;
    @BindView(R.id.item1_tv3)
    TextView item1_tv3;
    @BindView(R.id.item1_tv4)
    TextView item1_tv4;
    @BindView(R.id.item1_tv5)
    TextView item1_tv5;
    @BindView(R.id.item001)
    TextView item001;
    @BindView(R.id.item2_tv1)
    TextView item2_tv1;
    @BindView(R.id.item2_tv2)
    TextView item2_tv2;
    @BindView(R.id.item2_tv3)
    TextView item2_tv3;
    @BindView(R.id.item2_tv4)
    TextView item2_tv4;
    @BindView(R.id.item2_tv5)
    TextView item2_tv5;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.task_item)
    RelativeLayout task_item;
    @BindView(R.id.zhg_icon)
    ImageView zhg_icon;
    @BindView(R.id.tv_zhg)
    TextView tv_zhg;
    @BindView(R.id.iv_isfinish)
    ImageView iv_isfinish;
    @BindView(R.id.tv_isfinish)
    TextView tv_isfinish;
    /**
     * Task shown on this screen. When the intent has no extra, an empty TaskInfo is used, so the
     * field is not null once initData has run.
     */
    private TaskListEntity.TaskInfo taskInfo;
    /**
     * These three start at 0 and are set from taskInfo in initData. The menu reads them at click
     * time and passes them to every screen it opens.
     */
    private long waybillLineId = 0;
    private long waybillId = 0;
    private int assignType = 0;

    /**
     * Holds four fragments in the same order as mTitles, because the adapter uses one position to
     * index both.
     */
    private List<Fragment> mFragments;
    /**
     * getPageTitle indexes this array by pager position, so it needs at least as many entries as
     * mFragments.
     */
    String[] mTitles = {"全部节点", "作业进度", "跟踪日志", "异常回放"};
    /**
     * Intent extra key that callers must use to pass the TaskInfo read in initData and
     * requestIsFinish.
     */
    public static final String TASKINFO_KEY = "taskInfo";
    /**
     * Preference key. Any non-empty value stored here makes the next onResume refresh the finish
     * state once.
     */
    public static final String SP_addProgress = "addProgress";

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @Override
    public void setListener() {
        super.setListener();
        myTopbar.setTitle("现场秩序任务");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // Button order sets the index passed to onButtonClicked. Index 0, the unlabelled add icon,
        // has no case in the switch below.
        List<ButtonData> buttonDatas = new ArrayList<>();
        buttonDatas.add(ButtonData.buildIconButton(this, R.mipmap.icon_tasknote_add, 0));
        buttonDatas.add(ButtonData.buildIconButton(this, R.mipmap.icon_tasknote_error, 0, "异常"));
        buttonDatas.add(ButtonData.buildIconButton(this, R.mipmap.icon_tasknote_process, 0, "进度"));
        buttonDatas.add(ButtonData.buildIconButton(this, R.mipmap.icon_tasknote_log, 0, "日志"));
        bottomSectorMenu.setButtonDatas(buttonDatas);
        bottomSectorMenu.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                switch (index) {
                    case 1:
                        //  "异常"
                        PageManager.openChooseTaskErrorActivity(mContext, waybillLineId, waybillId, assignType);
                        break;
                    case 2:
                        //   "进度"
                        PageManager.openChooseTaskNoteActivity(mContext, assignType, waybillLineId, waybillId);
                        break;
                    case 3:
                        //   "日志"
                        PageManager.openAddTaskProgressActivity(mContext, null, "log", "", 0, 0L, waybillLineId, waybillId, 0L, assignType, null);
                        break;
                }
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default "" makes a missing key behave like an empty one, so the request only runs
        // after some other code stores a non-empty value.
        String isSuccess = SPManager.getInstance().getString(SP_addProgress, "");
        if (!isSuccess.equals("")) {
            // The flag is cleared before the request so that later resumes do not request again
            // until a new value is stored.
            SPManager.getInstance().saveString(SP_addProgress, "");
            requestIsFinish();
        }
    }

    private void requestIsFinish() {
        // Reads the intent again rather than using the field. Only waybillLineId is refreshed
        // here; waybillId and assignType keep the values set in initData.
        taskInfo = (TaskListEntity.TaskInfo) getIntent().getSerializableExtra(TASKINFO_KEY);
        if (taskInfo == null) {
            taskInfo = new TaskListEntity.TaskInfo();
        }
        this.waybillLineId = taskInfo.getWayBillLineId();
        int portType = taskInfo.getAssignType();
        // On success only the status views and the menu visibility change. Header text and tabs
        // are left as initData set them.
        RequestManager.TaskIsFinish(portType, this.waybillLineId, new HttpRequestCallBack<TaskIsFinishEntity>() {
            @Override
            public void onSuccess(TaskIsFinishEntity taskIsFinishEntity) {
                boolean isfinish;
                // The task's status 1 counts as finished and any other value as unfinished. Both
                // branches set the same ll_parent background.
                if (taskIsFinishEntity.getPortTypeStatus() == 1) {
                    isfinish = true;
                } else {
                    isfinish = false;
                }
                if (isfinish) {
                    iv_isfinish.setBackgroundResource(R.drawable.round_isfinish);
                    tv_isfinish.setText("已完成");
                    ll_parent.setBackgroundResource(R.drawable.item_task_bg3);
                } else {
                    iv_isfinish.setBackgroundResource(R.drawable.round_nofinish);
                    tv_isfinish.setText("未完成");
                    ll_parent.setBackgroundResource(R.drawable.item_task_bg3);
                }

                boolean isfinish_task;
                // Waybill status 3 hides the sector menu, so no new entries can be started. Any
                // other value shows it again, which undoes an earlier hide.
                if (taskIsFinishEntity.getWaybillStatus() == 3) {
                    isfinish_task = true;
                } else {
                    isfinish_task = false;
                }
                if (isfinish_task){
                    bottomSectorMenu.setVisibility(View.GONE);
                }else {
                    bottomSectorMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        taskInfo = (TaskListEntity.TaskInfo) getIntent().getSerializableExtra(TASKINFO_KEY);
        if (taskInfo == null) {
            taskInfo = new TaskListEntity.TaskInfo();
        }
        this.waybillLineId = taskInfo.getWayBillLineId();
        this.waybillId = taskInfo.getWayBillId();
        this.assignType = taskInfo.getAssignType();
        item2_tv1.setText(StringUtils.getInfostr(taskInfo.getMaterialCategoryName()));
        item2_tv5.setText(StringUtils.getInfostr(taskInfo.getShipName()));
        // The unit suffix is added whatever getInfostr returns.
        item2_tv3.setText(StringUtils.getInfostr(taskInfo.getSignTotal()) + "吨");
        //待启航时间
        String time = StringUtils.getInfostr(taskInfo.getLaydays());
        // Keeps only the text before the first space. For example "x y" becomes "x"; a value with
        // no space is kept whole.
        if (time.contains(" ")) {
            String[] time2 = time.split(" ");
            if (time2.length > 1) {
                time = time2[0];
            }
        }
        //待启航可偏移天数
        String days = StringUtils.getInfostr(taskInfo.getLaydaysRange());
        // The range is appended only when the kept text is longer than 3 characters and the range
        // is non-empty. For example, "abcd" with range "2" becomes "abcd±2天".
        if (time.length() > 3 && !days.equals("")) {
            time = time + "±" + days + "天";
        }
        item2_tv4.setText(time);

        item2_tv2.setText(StringUtils.getInfostr(taskInfo.getFromPortName()) + "--" + StringUtils.getInfostr(taskInfo.getToPortName()));
        String postType_str;
        // assignType 0 selects the first label, and any other value selects the second. The same
        // test picks the colours and icon further down.
        if (this.assignType == 0) {
            postType_str = "装货港";
        } else {
            postType_str = "卸货港";
        }
        tv_zhg.setText(postType_str);
        boolean isfinish;//任务的完成状态
        // Status 1 counts as finished. This is only the state carried in the intent;
        // requestIsFinish can replace it with the server's value.
        if (taskInfo.getStatus() == 1) {
            isfinish = true;
        } else {
            isfinish = false;
        }
        if (this.assignType == 0) {
            ll_head.setBackgroundResource(R.color.task_nofinish_bg_head);
            task_item.setBackgroundResource(R.color.task_nofinish_bg_body);
            zhg_icon.setBackgroundResource(R.mipmap.icon_shopping_nofinish);
            tv_zhg.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            ll_head.setBackgroundResource(R.color.task_finish_bg_head);
            task_item.setBackgroundResource(R.color.task_finish_bg_body);
            zhg_icon.setBackgroundResource(R.mipmap.icon_shopping_finish);
            tv_zhg.setTextColor(getResources().getColor(R.color.text_orange));
        }
        if (isfinish) {
            iv_isfinish.setBackgroundResource(R.drawable.round_isfinish);
            tv_isfinish.setText("已完成");
            ll_parent.setBackgroundResource(R.drawable.item_task_bg3);
        } else {
            iv_isfinish.setBackgroundResource(R.drawable.round_nofinish);
            tv_isfinish.setText("未完成");
            ll_parent.setBackgroundResource(R.drawable.item_task_bg3);
        }
        boolean isfinish_task;
        if (taskInfo.getWaybillStatus() == 3) {
            isfinish_task = true;
        } else {
            isfinish_task = false;
        }
        if (isfinish_task){
            bottomSectorMenu.setVisibility(View.GONE);
        }else {
            bottomSectorMenu.setVisibility(View.VISIBLE);
        }
        // The first fragment gets an empty string and the others get "0", "1" and "2". All four
        // share assignType and waybillLineId.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new TaskNoteFragment("",assignType,waybillLineId));
        mFragments.add(new TaskNoteFragment("0",assignType,waybillLineId));
        mFragments.add(new TaskNoteFragment("1",assignType,waybillLineId));
        mFragments.add(new TaskNoteFragment("2",assignType,waybillLineId));
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabT1.setViewPager(mViewPager, mTitles);
        // With four pages, a limit of 3 keeps every other page alive, so no fragment is torn down
        // when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the current item to the position that was just selected.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @OnClick(R.id.task_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_item:
                // taskInfo was set in initData, so this click path does not see null.
                long wayBillLineId = taskInfo.getWayBillLineId();
                PageManager.openOrderInfoActivity(this, wayBillLineId);
                break;
        }
    }

    /**
     * Serves fragments and titles by position from the lists passed in. getCount follows the
     * fragment list, so the title array must be at least as long.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;
        FragmentManager fm;
        String[] mTitle;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, String[] mTitle) {
            super(fm);
            this.fm = fm;
            this.list = list;
            this.mTitle = mTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
