/*
 * Connects MultistageItemFragment to its inflated view. The constructor finds the ListView by id,
 * stores it in lvAddress and passes each item click's position to onViewClicked. unbind clears the
 * field and the click listener; a second call throws IllegalStateException because target is
 * already null.
 */
package com.galtedex.trace.ui.widget.mulitistageAbout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;

public class MultistageItemFragment_ViewBinding implements Unbinder {
  private MultistageItemFragment target;

  private View lvAddressView;

  @UiThread
  public MultistageItemFragment_ViewBinding(final MultistageItemFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the layout has no lv_address view.
    view = Utils.findRequiredView(source, R.id.lv_address, "field 'lvAddress' and method 'onViewClicked'");
    target.lvAddress = Utils.castView(view, R.id.lv_address, "field 'lvAddress'", ListView.class);
    lvAddressView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onViewClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultistageItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddress = null;

    ((AdapterView<?>) lvAddressView).setOnItemClickListener(null);
    lvAddressView = null;
  }
}
