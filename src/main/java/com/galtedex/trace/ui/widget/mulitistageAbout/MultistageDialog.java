/*
 * Shows a bottom sheet dialog where the user picks a path through a tree of IMultistageItem
 * levels, with one ViewPager page and one tab per level. setData must supply the root list before
 * the view is built, because initData creates the first MultistageItemFragment from it under a
 * single "请选择" tab. Each page reports taps through onSelected. onSelected walks the tree along
 * positionList, cuts the tabs and pages after the tapped level, and then either appends the next
 * level or, at a leaf, hands positionList to any OnSelectedListener and dismisses.
 */
package com.galtedex.trace.ui.widget.mulitistageAbout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.NoScrollViewPager;
import com.galtedex.trace.util.DensityUtils;
import com.galtedex.trace.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultistageDialog<T extends IMultistageItem> extends DialogFragment implements IMultistageSelected {

    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;

    /**
     * Root level of the tree; it is cast to ArrayList when given to the first page, so setData has
     * to receive an ArrayList.
     */
    private List<T> mEntityList;
    private List<Fragment> fragmentList; //fragment集合
    private ViewPagerAdapter viewPagerAdapter;
    private List<String> titleList;//显示的title集合
    /**
     * Entry i is the position chosen at level i; while another level is open, titleList and
     * fragmentList each hold one entry more than this list.
     */
    private List<Integer> positionList;//选中的位置和titleList的位置一致

    private OnSelectedListener mListener;

    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题的显示样式
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.MultistageDialogStyle);

    }

    @Override
    public void onStart() {
        super.onStart();
        // 下面这些设置必须在onStart中，否则不能生效
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // 充满全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //指定高度
        layoutParams.height = DensityUtils.dip2px(getActivity(), 400);
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_linkage, container);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public MultistageDialog setData(List<T> mList) {
        this.mEntityList = mList;
        return this;
    }

    public void setOnSelectedListener(OnSelectedListener mListener) {
        this.mListener = mListener;
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        MultistageItemFragment multistageItemFragment = MultistageItemFragment.get(0, (ArrayList<IMultistageItem>) mEntityList);
        fragmentList.add(multistageItemFragment);

        titleList = new ArrayList<>();
        titleList.add("请选择");
        positionList = new ArrayList<>();
        tlTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpContent.setAdapter(viewPagerAdapter);
        // Keeps up to four pages on each side alive, so earlier levels are not rebuilt when the
        // user switches tabs.
        vpContent.setOffscreenPageLimit(4);
        tlTitle.setupWithViewPager(vpContent);
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        getDialog().dismiss();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSelected(int currentIndex, int position, String content) {
        // Descends from the root one level per earlier choice; e.g. positionList [2, 5] with
        // currentIndex 2 takes root item 2, then its child 5, and ends on that child's children.
        List<T> resultList = mEntityList;
        IMultistageItem tli;
        //这一段的作用就是找到点击item的children列表
        for (int i = 0; i < currentIndex; i++) {
            // 取出上一级选中的位置
            int selectedPos = positionList.get(i);
            // 拿到选中的对象
            tli = resultList.get(selectedPos);
            // 获取子集列表
            resultList = tli.getChildren();
        }
        if (resultList == null) {
            LogUtils.e("onSelected(), children is null.");
            return;
        }
        tli = resultList.get(position);
        if (tli == null) {
            LogUtils.e("onSelected(), child is null.");
            return;
        }

        List<T> nextList = tli.getChildren();
        // 移除当前级及之后的选中位置
        while (currentIndex <= positionList.size() - 1) {
            positionList.remove(positionList.size() - 1);
        }
        //添加点击项的位置
        positionList.add(currentIndex, position);

        // E.g. retapping level 1 with titles [A, B, 请选择] and three pages: the titles shrink to [A]
        // and become [A, C], the pages shrink to two, and then a new 请选择 tab and a level-2 page
        // are appended.
        if (nextList != null && !nextList.isEmpty()) {
            // 不为空,则继续设置下一页的数据
            titleList.remove(currentIndex);
            //然后移除当前位置及后面的title
            while (currentIndex <= titleList.size() - 1) {
                titleList.remove(titleList.size() - 1);
            }
            // 替换现有的显示的title
            titleList.add(currentIndex, content);
            // 剪切掉点击之后的数据
            while (currentIndex < fragmentList.size() - 1) {
                fragmentList.remove(fragmentList.size() - 1);
            }
            titleList.add("请选择"); // 添加另一个提示,让用户继续往下选择
            // 添加下一页的数据
            fragmentList.add(MultistageItemFragment.get(currentIndex + 1, (ArrayList<IMultistageItem>) nextList));
            // 重新设置数据
            viewPagerAdapter.setFragments(fragmentList, titleList);
            // 添加或者移除之后刷新
            viewPagerAdapter.notifyDataSetChanged();
            // 切换到下一级的tab
            tlTitle.getTabAt(currentIndex + 1).select();
        } else {
            // 如果没有子集了,就说明已经到了最后一项,则选择完毕,返回选中的位置列表
            if (mListener != null) mListener.onSelected(positionList);
            dismiss();
        }
    }

    public interface OnSelectedListener {
        void onSelected(List<Integer> positionList);
    }

    /**
     * Before onCreateView the TextView is not yet bound, so the title is kept for initData to
     * apply; after that it is set directly.
     */
    public void setTitle(String title) {
        if (tvTitle == null)
            this.title = title;
        else
            tvTitle.setText(title);
    }
}
