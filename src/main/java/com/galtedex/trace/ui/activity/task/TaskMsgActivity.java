/*
 * Shows a two-tab message screen: a ViewPager holds an invite-message list fragment and a
 * system-message list fragment. A SlidingTabLayout labels the tabs from mTitles. setListener only
 * configures the top bar, with a title and a back button that finishes this activity.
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
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.task.fragment.TaskInviteMsgListFragment;
import com.galtedex.trace.ui.activity.task.fragment.TaskMsgListFragment;
import com.galtedex.trace.ui.widget.MyTopbar;

import java.util.ArrayList;
import java.util.List;

public class TaskMsgActivity extends BaseActivity {

    @BindView(R.id.tab_t1)
    SlidingTabLayout tabT1;
    @BindView(R.id.ta_list1)
    ViewPager mViewPager;
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    /**
     * Holds two fragments in the same order as mTitles; the adapter uses one position to index
     * both.
     */
    private List<Fragment> mFragments;
    /**
     * getPageTitle indexes this array by position, so it needs at least as many entries as
     * mFragments.
     */
    String[] mTitles = {"邀请消息", "系统消息"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_msg;
    }

    @Override
    public void setListener() {
        super.setListener();
        myTopbar.setTitle("消息");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new TaskInviteMsgListFragment());
        mFragments.add(new TaskMsgListFragment());
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabT1.setViewPager(mViewPager, mTitles);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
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
