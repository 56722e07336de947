/*
 * Fills the activity's five view fields by id from a root view, and findRequiredViewAsType fails
 * if a view is missing or of the wrong type. unbind nulls those fields again, and a second call
 * throws.
 */
package com.galtedex.trace.ui.activity.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.NoScrollGridView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    private PublishTopicActivity target;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
        this.target = target;

        target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", EditText.class);
        target.tv_beizhu_zishu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_zishu, "field 'tv_beizhu_zishu'", TextView.class);
        target.rrEd = Utils.findRequiredViewAsType(source, R.id.rr_ed, "field 'rrEd'", RelativeLayout.class);
        target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.myTopbar = null;
        target.tvBeizhu = null;
        target.tv_beizhu_zishu = null;
        target.rrEd = null;
        target.recy_view = null;
    }
}
