/*
 * Shows the server's list of error types in three tabs for one waybill line. initData reads the
 * waybill line id, waybill id and port type from the intent, then requests the list while the page
 * loading view shows its loading state. On success the response is split into three lists, and
 * initFragment builds one fragment per tab and hands each the three intent values. On failure the
 * loading view switches to a failed state whose reload action repeats the request.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galtedex.trace.R;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.ErrorListEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.task.fragment.TaskErrorNoteListFragment;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.PageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ChooseTaskErrorTypeActivity extends BaseActivity {

    /**
     * Intent extra keys a caller must use to pass the values read in initData.
     */
    public static final String PORTTYPE_KEY = "portType";
    public static final String WAYBILLLINEID_KEY = "waybillLineId";
    public static final String WAYBILLID_KEY = "waybillId";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_task_error;
    }

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.ta_list1)
    ViewPager mViewPager;
    @BindView(R.id.mypageloading)
    PageLoadingView mypageloading;
    @BindView(R.id.tab_t1)
    SlidingTabLayout tabT1;
    private List<Fragment> mFragments;

    /**
     * Tab titles; their order must match the fragment order built in initFragment, because the
     * pager adapter indexes this array by page position.
     */
    String[] mTitles = {"异常", "纠纷", "事故"};

    @Override
    public void setListener() {
        super.setListener();
        myTopbar.setTitle("选择异常类型");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }

    long waybillLineId, waybillId;
    int portType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0 and are passed on to every fragment as they are.
        waybillLineId = getIntent().getLongExtra(WAYBILLLINEID_KEY, 0);
        waybillId = getIntent().getLongExtra(WAYBILLID_KEY, 0);
        portType = getIntent().getIntExtra(PORTTYPE_KEY, 0);
        requestErrorTypeList();
        // The reload hook reruns the same request, which rebuilds the tabs from scratch when it
        // succeeds.
        mypageloading.setOnReloadListener(new PageLoadingView.ReloadListner() {
            @Override
            public void reload() {
                requestErrorTypeList();
            }
        });
    }

    /**
     * Parameters arrive in accident, dispute, exception order, but fragments are added in reverse:
     * page 0 gets exception types with code 1, page 1 dispute types with code 2 and page 2
     * accident types with code 3.
     */
    private void initFragment(List<ErrorListEntity.ExceptionBean> accident, List<ErrorListEntity.ExceptionBean> dipute, List<ErrorListEntity.ExceptionBean> exception) {
        mFragments = new ArrayList<>();
        mFragments.add(new TaskErrorNoteListFragment(1, exception, waybillLineId, waybillId, portType));
        mFragments.add(new TaskErrorNoteListFragment(2, dipute, waybillLineId, waybillId, portType));
        mFragments.add(new TaskErrorNoteListFragment(3, accident, waybillLineId, waybillId, portType));
        // Each call creates a new fragment list and adapter, so a retry replaces the tabs rather
        // than appending to them.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The tab strip takes the same titles array, so its labels line up with the pager pages.
        tabT1.setViewPager(mViewPager, mTitles);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter over a fixed, prebuilt fragment list: getItem returns the existing instance
     * instead of creating one, and the title array must be at least as long as the list.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;
        List<Fragment> list;
        String[] mTitle;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, String[] mTitles) {
            super(fm);
            this.fm = fm;
            this.list = list;
            mTitle = mTitles;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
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

    private void requestErrorTypeList() {
        // The loading state is shown before every request, including reloads.
        mypageloading.postLoadState(PageLoadingView.State.LOADING);
        RequestManager.ErrorList(new HttpRequestCallBack<ErrorListEntity>() {
            @Override
            public void onSuccess(ErrorListEntity errorListEntity) {
                // Views are only touched while mContext is non-null; otherwise the response is
                // ignored.
                if (mContext != null) {
                    mypageloading.postLoadState(PageLoadingView.State.GONE);
                    // A null body or a null category becomes an empty list, so all three tabs are
                    // still built and no fragment receives null.
                    if (errorListEntity == null) {
                        errorListEntity = new ErrorListEntity();
                    }

                    List<ErrorListEntity.ExceptionBean> accident = errorListEntity.getAccident();
                    if (accident == null) accident = new ArrayList<>();

                    List<ErrorListEntity.ExceptionBean> dipute = errorListEntity.getDipute();
                    if (dipute == null) dipute = new ArrayList<>();

                    List<ErrorListEntity.ExceptionBean> exception = errorListEntity.getException();
                    if (exception == null) exception = new ArrayList<>();
                    initFragment(accident, dipute, exception);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    // Switches to the failed state, from which the reload listener set in initData
                    // can retry.
                    mypageloading.postLoadState(PageLoadingView.State.LOADING_FALIED);
                }
            }
        });
    }
}
