/*
 * Shows two kinds of drop-down popups anchored under a given view: a single-choice list backed by
 * SpinerPopWindow, and a month calendar with previous and next arrows. The list popup is created
 * once per manager and refilled on each call, while the calendar popup is built anew each time.
 * getInstance creates a new manager on every call, so reuse needs the caller to keep the instance.
 */
package com.galtedex.trace.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.spinerPWAbout.AbstractSpinerAdapter;
import com.galtedex.trace.ui.widget.spinerPWAbout.SpinerPopWindow;

import java.util.List;

public class PopWindowManager {
    Context context;

    public static PopWindowManager getInstance(Context context) {
        return new PopWindowManager(context);
    }

    public PopWindowManager(Context context) {
        this.context = context;
    }

    SpinerPopWindow mSpinerPopWindow;

    public SpinerPopWindow showSpinerPopWindow(List<String> list, View show_asdown_view, String default_checked_str, AbstractSpinerAdapter.IOnItemSelectListener iOnItemSelectListener) {

        // Reused across calls on the same manager, so its data and listener are replaced each
        // time.
        if (mSpinerPopWindow == null)
            mSpinerPopWindow = new SpinerPopWindow(context);
        mSpinerPopWindow.refreshData(list, 0);//刷新内容，重要
        mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow.showAsDropDown(show_asdown_view);//显示view在下方，重要
        // Runs after the popup is shown; every index whose item equals the trimmed default is
        // passed to setCheckItem in ascending order. default_checked_str must not be null, and
        // list items are compared untrimmed, e.g. " A" matches item "A" but not item " A".
        for (int i = 0; i < list.size(); i++) {
            if (default_checked_str.trim().equals(list.get(i))){
                mSpinerPopWindow.setCheckItem(i);
            }
        }
        mSpinerPopWindow.setItemListener(iOnItemSelectListener);
        return mSpinerPopWindow;

    }
    public PopupWindow showCalendarPopWindow(Boolean Isselect_two, View llayout, MyCalendarView.OnItemClickListener1 onItemClickListener1) {
        // The context must be an Activity, since its layout inflater is used; a plain Context here
        // throws ClassCastException.
        View popupWindow_view = ((Activity)context).getLayoutInflater().inflate(R.layout.pupwindow_calendar, null, false);
        final MyCalendarView calendar=(MyCalendarView)popupWindow_view.findViewById(R.id.calendar);
        //是否选择Two，默认是单选one
        calendar.setSelectMore(Isselect_two);
        LinearLayout calendarLeft=(LinearLayout)popupWindow_view.findViewById(R.id.calendarLeft);
        final TextView calendarCenter=(TextView)popupWindow_view.findViewById(R.id.calendarCenter);
        LinearLayout calendarRight=(LinearLayout) popupWindow_view.findViewById(R.id.calendarRight);
        // The calendar reports the month as text before and after a dash, shown as year then month
        // in the header; the arrow handlers below redo this with the string returned after moving
        // one month.
        String ya[]=calendar.getYearAndmonth().split("-");
        calendarCenter.setText(ya[0]+"年"+ya[1]+"月");
        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ya[]=calendar.clickLeftMonth().split("-");
                calendarCenter.setText(ya[0]+"年"+ya[1]+"月");
            }
        });

        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ya[]=calendar.clickRightMonth().split("-");
                calendarCenter.setText(ya[0]+"年"+ya[1]+"月");
            }
        });

        // The last argument makes the popup focusable.
        PopupWindow popupWindow=new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        calendar.setOnItemClickListener1(popupWindow,onItemClickListener1);
        popupWindow.showAsDropDown(llayout);
        return popupWindow;
    }

}
