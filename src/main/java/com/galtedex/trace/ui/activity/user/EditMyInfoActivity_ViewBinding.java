package com.galtedex.trace.ui.activity.user;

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
 * Binds EditMyInfoActivity's views and sends clicks on the photo and the info rows to
 * onViewClicked.
 */
public class EditMyInfoActivity_ViewBinding implements Unbinder {
  private EditMyInfoActivity target;

  private View mineHeadPhotoView;
  private View llHeadPhotoPreviewView;
  private View llInfoNameView;
  private View llInfoEmailView;
  private View llInfoCodeView;

  @UiThread
  public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyInfoActivity_ViewBinding(final EditMyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    view = Utils.findRequiredView(source, R.id.mine_head_photo, "field 'mineHeadPhoto' and method 'onViewClicked'");
    target.mineHeadPhoto = Utils.castView(view, R.id.mine_head_photo, "field 'mineHeadPhoto'", ImageView.class);
    mineHeadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    target.infoEmail = Utils.findRequiredViewAsType(source, R.id.info_email, "field 'infoEmail'", TextView.class);
    target.et0001 = Utils.findRequiredViewAsType(source, R.id.et0001, "field 'et0001'", TextView.class);
    target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", TextView.class);
    // These rows have a click handler but no field.
    view = Utils.findRequiredView(source, R.id.ll_head_photo_preview, "method 'onViewClicked'");
    llHeadPhotoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_name, "method 'onViewClicked'");
    llInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_email, "method 'onViewClicked'");
    llInfoEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_code, "method 'onViewClicked'");
    llInfoCodeView = view;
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
    EditMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.mineHeadPhoto = null;
    target.infoName = null;
    target.infoEmail = null;
    target.et0001 = null;
    target.infoPhone = null;

    mineHeadPhotoView.setOnClickListener(null);
    mineHeadPhotoView = null;
    llHeadPhotoPreviewView.setOnClickListener(null);
    llHeadPhotoPreviewView = null;
    llInfoNameView.setOnClickListener(null);
    llInfoNameView = null;
    llInfoEmailView.setOnClickListener(null);
    llInfoEmailView = null;
    llInfoCodeView.setOnClickListener(null);
    llInfoCodeView = null;
  }
}
