/*
 * Binds the card screen's views: each field of the activity is looked up by id under a source view
 * and cast to its declared type. unbind sets those fields back to null and forgets the activity,
 * so a single instance can be unbound only once.
 */
package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class CardDetailsActivity_ViewBinding implements Unbinder {
  private CardDetailsActivity target;

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type. The field name
    // is passed for that error message.
    target.myQrcodeImageview = Utils.findRequiredViewAsType(source, R.id.my_qrcode_imageview, "field 'myQrcodeImageview'", ImageView.class);
    target.ll_card_pic = Utils.findRequiredViewAsType(source, R.id.ll_card_pic, "field 'll_card_pic'", LinearLayout.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.card_head_photo = Utils.findRequiredViewAsType(source, R.id.card_head_photo, "field 'card_head_photo'", ImageView.class);
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    target.card_company = Utils.findRequiredViewAsType(source, R.id.card_company, "field 'card_company'", TextView.class);
    target.card_phone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'card_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myQrcodeImageview = null;
    target.ll_card_pic = null;
    target.myTopbar = null;
    target.card_head_photo = null;
    target.card_name = null;
    target.card_company = null;
    target.card_phone = null;
  }
}
