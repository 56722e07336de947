/*
 * Connects MineFragment's layout to its fields and its click handling. The constructor looks up
 * five required views by id and casts them into the fragment's fields. It also attaches debouncing
 * click listeners to four more views, and each listener passes the clicked view to
 * target.onViewClicked, so one handler can branch on the view's id. The four clickable views are
 * kept in this binding so that unbind can detach their listeners. unbind may run once: it clears
 * the fragment's fields and listeners and drops the target.
 */
package com.galtedex.trace.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * Binds MineFragment's views and sends clicks on its four entries to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind recognises a second call.
   */
  private MineFragment target;

  private View mineBtnFriendView;
  private View mineBtnSettingView;
  private View mineShareCardView;
  private View mineRlEditinfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails instead of returning null when the id is absent from source or
    // the view has another type, so the layout must contain each of these ids with a matching view
    // type.
    target.mineImUserHeadphoto = Utils.findRequiredViewAsType(source, R.id.mine_im_user_headphoto, "field 'mineImUserHeadphoto'", ImageView.class);
    target.fragmentMineName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name, "field 'fragmentMineName'", TextView.class);
    target.fragmentMinePhone = Utils.findRequiredViewAsType(source, R.id.fragment_mine_phone, "field 'fragmentMinePhone'", TextView.class);
    target.fragmentMineCompany = Utils.findRequiredViewAsType(source, R.id.fragment_mine_company, "field 'fragmentMineCompany'", TextView.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_friend, "method 'onViewClicked'");
    mineBtnFriendView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler, which receives the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_setting, "method 'onViewClicked'");
    mineBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share_card, "method 'onViewClicked'");
    mineShareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_editinfo, "method 'onViewClicked'");
    mineRlEditinfoView = view;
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
    MineFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineImUserHeadphoto = null;
    target.fragmentMineName = null;
    target.fragmentMinePhone = null;
    target.fragmentMineCompany = null;
    target.myTopbar = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // callbacks into the fragment.
    mineBtnFriendView.setOnClickListener(null);
    mineBtnFriendView = null;
    mineBtnSettingView.setOnClickListener(null);
    mineBtnSettingView = null;
    mineShareCardView.setOnClickListener(null);
    mineShareCardView = null;
    mineRlEditinfoView.setOnClickListener(null);
    mineRlEditinfoView = null;
  }
}
