package com.galtedex.trace.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtedex.trace.ui.activity.UiCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds the views, then initData. lazyInitData runs once per created view,
 * when the view exists and the page is visible (a ViewPager page becomes visible through
 * setUserVisibleHint).
 */
public abstract class BaseFragment extends Fragment implements UiCallback {

    /** The host activity while attached, null after. */
    protected Activity mContext;
    protected boolean flag_CreateView = false;
    protected boolean flag_UIVisible = false;
    private boolean lazyLoaded = false;
    private Unbinder unbinder;

    public abstract void lazyInitData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setListener();
        initData(savedInstanceState);
        flag_CreateView = true;
        flag_UIVisible = getUserVisibleHint();
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        flag_UIVisible = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (flag_CreateView && flag_UIVisible && !lazyLoaded) {
            lazyLoaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        flag_CreateView = false;
        lazyLoaded = false;
        unbinder.unbind();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setBundle(Bundle bundle) {
    }
}
