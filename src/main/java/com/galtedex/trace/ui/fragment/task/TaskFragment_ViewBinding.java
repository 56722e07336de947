package com.galtedex.trace.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.EditTextWithIcon;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds TaskFragment's list, search box and filter drawer, and sends clicks on the filter views
 * and the drawer's two buttons to onViewClicked.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View fTMoreView;
  private View tvDataView;
  private View tvDataErrorView;
  private View tvAddressStartView;
  private View tvAddressEndView;
  private View fLlWanchengView;
  private View fLlZhuangView;
  private View tvTasksearchSureView;
  private View tvTasksearchResetView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'etSearch'", EditTextWithIcon.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.tab_lan1 = Utils.findRequiredView(source, R.id.tab_lan1, "field 'tab_lan1'");
    target.fTWancheng = Utils.findRequiredViewAsType(source, R.id.f_t_wancheng, "field 'fTWancheng'", TextView.class);
    target.fTZhuang = Utils.findRequiredViewAsType(source, R.id.f_t_zhuang, "field 'fTZhuang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_t_more, "field 'fTMore' and method 'onViewClicked'");
    target.fTMore = Utils.castView(view, R.id.f_t_more, "field 'fTMore'", TextView.class);
    fTMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_error, "field 'tvDataError' and method 'onViewClicked'");
    target.tvDataError = Utils.castView(view, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    tvDataErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_start, "field 'tvAddressStart' and method 'onViewClicked'");
    target.tvAddressStart = Utils.castView(view, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    tvAddressStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_end, "field 'tvAddressEnd' and method 'onViewClicked'");
    target.tvAddressEnd = Utils.castView(view, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    tvAddressEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.flowLayout2, "field 'flowLayout2'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_pulltorecycler, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    // These four have a click handler but no field.
    view = Utils.findRequiredView(source, R.id.f_ll_wancheng, "method 'onViewClicked'");
    fLlWanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_ll_zhuang, "method 'onViewClicked'");
    fLlZhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tasksearch_sure, "method 'onViewClicked'");
    tvTasksearchSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tasksearch_reset, "method 'onViewClicked'");
    tvTasksearchResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.myTopbar = null;
    target.tab_lan1 = null;
    target.fTWancheng = null;
    target.fTZhuang = null;
    target.fTMore = null;
    target.drawerLayout = null;
    target.tvData = null;
    target.tvDataError = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.flowLayout2 = null;
    target.mRecyclerView = null;

    fTMoreView.setOnClickListener(null);
    fTMoreView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvDataErrorView.setOnClickListener(null);
    tvDataErrorView = null;
    tvAddressStartView.setOnClickListener(null);
    tvAddressStartView = null;
    tvAddressEndView.setOnClickListener(null);
    tvAddressEndView = null;
    fLlWanchengView.setOnClickListener(null);
    fLlWanchengView = null;
    fLlZhuangView.setOnClickListener(null);
    fLlZhuangView = null;
    tvTasksearchSureView.setOnClickListener(null);
    tvTasksearchSureView = null;
    tvTasksearchResetView.setOnClickListener(null);
    tvTasksearchResetView = null;
  }
}
