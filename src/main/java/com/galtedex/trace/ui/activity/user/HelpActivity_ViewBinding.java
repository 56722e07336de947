package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * Binds HelpActivity's top bar and sends clicks on its three rows to onViewClicked(View). The
 * id-less @OnClick onViewClicked() names no view, so nothing is bound to it.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View llHelpRegistGuideView;
  private View llHelpQuestionView;
  private View llSignForView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'mytitlebar'", MyTopbar.class);
    view = Utils.findRequiredView(source, R.id.ll_help_regist_guide, "method 'onViewClicked'");
    llHelpRegistGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_question, "method 'onViewClicked'");
    llHelpQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_for, "method 'onViewClicked'");
    llSignForView = view;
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
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;

    llHelpRegistGuideView.setOnClickListener(null);
    llHelpRegistGuideView = null;
    llHelpQuestionView.setOnClickListener(null);
    llHelpQuestionView = null;
    llSignForView.setOnClickListener(null);
    llSignForView = null;
  }
}
