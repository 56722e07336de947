/*
 * Connects AddTaskProgressActivity1's view fields to the views in its layout and routes clicks on
 * three of them to the activity's onViewClicked. The constructor looks up every view by id and
 * type, stores each one in the activity's field and keeps its own references to the three
 * clickable views. unbind() reverses this once: it nulls the activity's fields and then detaches
 * the click listeners through those kept references. Construction needs the layout already set,
 * and unbind may run at most once per binding.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.NoScrollGridView;
import com.galtedex.trace.ui.widget.voiceAbout.AudioRecorderButton;

public class AddTaskProgressActivity1_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there as the sign that the bindings are still live.
   */
  private AddTaskProgressActivity1 target;

  /**
   * Kept apart from the activity's field because unbind nulls the activity's fields before
   * removing listeners, so these are the only handles left to the clickable views at that point.
   */
  private View voiceImgView;

  private View tvChangeView;

  private View voiceLlView;

  @UiThread
  public AddTaskProgressActivity1_ViewBinding(AddTaskProgressActivity1 target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskProgressActivity1_ViewBinding(final AddTaskProgressActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type; the quoted
    // text names the field in that error message.
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.noteName1 = Utils.findRequiredViewAsType(source, R.id.note_name_1, "field 'noteName1'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", EditText.class);
    target.tv_beizhu_zishu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_zishu, "field 'tv_beizhu_zishu'", TextView.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", NoScrollGridView.class);
    target.checkbox_isPublic = Utils.findRequiredViewAsType(source, R.id.checkbox_isPublic, "field 'checkbox_isPublic'", CheckBox.class);
    // The voice image is both stored as a field and wired for clicks, so it is fetched untyped
    // first and then cast, and the raw view is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.voice_img, "field 'voice_img' and method 'onViewClicked'");
    target.voice_img = Utils.castView(view, R.id.voice_img, "field 'voice_img'", ImageView.class);
    voiceImgView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then forwards to one shared handler that tells the three sources apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_recorder_btn = Utils.findRequiredViewAsType(source, R.id.id_recorder_btn, "field 'id_recorder_btn'", AudioRecorderButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view99, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_lyout11 = Utils.findRequiredViewAsType(source, R.id.ll_lyout11, "field 'll_lyout11'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_ll, "field 'voice_ll' and method 'onViewClicked'");
    target.voice_ll = Utils.castView(view, R.id.voice_ll, "field 'voice_ll'", LinearLayout.class);
    voiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voice_iml = Utils.findRequiredViewAsType(source, R.id.voice_iml, "field 'voice_iml'", ImageView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaskProgressActivity1 target = this.target;
    // A second call fails here instead of passing silently over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released even if this binding object
    // outlives them.
    target.myTopbar = null;
    target.noteName1 = null;
    target.tvBeizhu = null;
    target.tv_beizhu_zishu = null;
    target.recy_view = null;
    target.checkbox_isPublic = null;
    target.voice_img = null;
    target.id_recorder_btn = null;
    target.mRecyclerView = null;
    target.tv_change = null;
    target.ll_lyout11 = null;
    target.voice_ll = null;
    target.voice_iml = null;
    target.tv_voice = null;

    // Listeners are detached so the views no longer hold inner classes that reference the
    // activity.
    voiceImgView.setOnClickListener(null);
    voiceImgView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    voiceLlView.setOnClickListener(null);
    voiceLlView = null;
  }
}
