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
 * Binds SettingActivity's top bar and sends clicks on its seven rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingImNewmessageView;
  private View settingImAgreementView;
  private View settingHelpView;
  private View settingImAboutView;
  private View settingImAccountsSafeView;
  private View settingImPrivacyView;
  private View settingImOutloginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    view = Utils.findRequiredView(source, R.id.setting_im_newmessage, "method 'onViewClicked'");
    settingImNewmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_im_agreement, "method 'onViewClicked'");
    settingImAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_help, "method 'onViewClicked'");
    settingHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_im_about, "method 'onViewClicked'");
    settingImAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_im_accounts_safe, "method 'onViewClicked'");
    settingImAccountsSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_im_privacy, "method 'onViewClicked'");
    settingImPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_im_outlogin, "method 'onViewClicked'");
    settingImOutloginView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;

    settingImNewmessageView.setOnClickListener(null);
    settingImNewmessageView = null;
    settingImAgreementView.setOnClickListener(null);
    settingImAgreementView = null;
    settingHelpView.setOnClickListener(null);
    settingHelpView = null;
    settingImAboutView.setOnClickListener(null);
    settingImAboutView = null;
    settingImAccountsSafeView.setOnClickListener(null);
    settingImAccountsSafeView = null;
    settingImPrivacyView.setOnClickListener(null);
    settingImPrivacyView = null;
    settingImOutloginView.setOnClickListener(null);
    settingImOutloginView = null;
  }
}
