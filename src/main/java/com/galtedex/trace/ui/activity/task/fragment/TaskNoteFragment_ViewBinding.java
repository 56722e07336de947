/*
 * Butter Knife binding for TaskNoteFragment: it finds the recycler by id in the inflated view,
 * assigns it to mRecyclerView, and clears the field again in unbind.
 */
package com.galtedex.trace.ui.activity.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.R;

public class TaskNoteFragment_ViewBinding implements Unbinder {
  private TaskNoteFragment target;

  @UiThread
  public TaskNoteFragment_ViewBinding(TaskNoteFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerV, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNoteFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
