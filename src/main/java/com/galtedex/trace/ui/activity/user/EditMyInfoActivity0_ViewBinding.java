/*
 * Connects an EditMyInfoActivity0 screen to its views and its click handler, and undoes that link
 * later. The constructor finds each required view under a root view and stores the typed ones in
 * the target's fields. It gives three views a debouncing click listener, and each listener passes
 * the click to target.onViewClicked. It keeps those three views so that unbind can remove their
 * listeners. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class EditMyInfoActivity0_ViewBinding implements Unbinder {
  private EditMyInfoActivity0 target;

  private View mineHeadPhotoView;
  private View llHeadPhotoPreviewView;
  private View llMycodeView;

  @UiThread
  public EditMyInfoActivity0_ViewBinding(EditMyInfoActivity0 target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyInfoActivity0_ViewBinding(final EditMyInfoActivity0 target, View source) {
    this.target = target;

    View view;
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    // This view is both stored in a field and made clickable, so it is found untyped here and cast
    // on the next line.
    view = Utils.findRequiredView(source, R.id.mine_head_photo, "field 'mineHeadPhoto' and method 'onViewClicked'");
    target.mineHeadPhoto = Utils.castView(view, R.id.mine_head_photo, "field 'mineHeadPhoto'", ImageView.class);
    // Kept only so that unbind can remove the listener from this view.
    mineHeadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", EditText.class);
    target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", EditText.class);
    target.infoCompany = Utils.findRequiredViewAsType(source, R.id.info_company, "field 'infoCompany'", EditText.class);
    target.et0001 = Utils.findRequiredViewAsType(source, R.id.et0001, "field 'et0001'", EditText.class);
    // Only a click handler is bound here and no field is set, so the view stays untyped.
    view = Utils.findRequiredView(source, R.id.ll_head_photo_preview, "method 'onViewClicked'");
    llHeadPhotoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycode, "method 'onViewClicked'");
    llMycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyInfoActivity0 target = this.target;
    // A null target means unbind has already run, so repeated calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.mineHeadPhoto = null;
    target.infoName = null;
    target.infoPhone = null;
    target.infoCompany = null;
    target.et0001 = null;

    // The anonymous listeners hold the final target, so removing them drops the views' indirect
    // references to the activity.
    mineHeadPhotoView.setOnClickListener(null);
    mineHeadPhotoView = null;
    llHeadPhotoPreviewView.setOnClickListener(null);
    llHeadPhotoPreviewView = null;
    llMycodeView.setOnClickListener(null);
    llMycodeView = null;
  }
}
