/*
 * Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivity (the library is not served here):
 * a FragmentActivity whose content sits in a SwipeBackLayout, so a drag from the left edge closes
 * it. The page below shows through while dragging only with a translucent window theme.
 */
package me.imid.swipebacklayout.lib.app;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    /**
     * Moves the window's content into the swipe layout, giving it the window background so that
     * only what lies below the window shows beside it while it slides.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        content.setBackground(a.getDrawable(0));
        a.recycle();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decor.removeView(content);
        swipeBackLayout.addView(content);
        swipeBackLayout.setContentView(content);
        decor.addView(swipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
