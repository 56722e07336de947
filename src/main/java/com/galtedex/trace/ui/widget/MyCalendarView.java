/*
 * Extends the platform CalendarView with a month cursor and a one-tap or two-tap selection. The
 * left and right month calls move month, jump the calendar to it and return its yyyy-MM label.
 * setOnItemClickListener1 installs the date-change listener. In select-more mode the first tap is
 * stored in startDate. Otherwise, or on the second tap, the listener reports a start and an end
 * date and closes the given popup.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A calendar, a month at a time, moved by the caller's left and right buttons. One tap picks a day; with
 * select-more, two taps pick a range. The pick is reported and the popup closed.
 */
public class MyCalendarView extends CalendarView {

    public interface OnItemClickListener1 {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    /**
     * Pinned to day 1 in the constructor, so setDate always jumps to the first of the shown month.
     */
    private final Calendar month = Calendar.getInstance();
    private boolean selectMore;
    private Date startDate;

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setSelectMore(Boolean selectMore) {
        this.selectMore = selectMore;
    }

    /** The shown month, as yyyy-MM. */
    public String getYearAndmonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
    }

    public String clickLeftMonth() {
        return moveMonth(-1);
    }

    public String clickRightMonth() {
        return moveMonth(1);
    }

    private String moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        setDate(month.getTimeInMillis());
        return getYearAndmonth();
    }

    public void setOnItemClickListener1(final PopupWindow popupWindow, final OnItemClickListener1 listener) {
        setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int monthOfYear, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // Only year, month and day are set; the time of day is left as the current time.
                day.set(year, monthOfYear, dayOfMonth);
                Date down = day.getTime();
                // A first tap in select-more mode is remembered, and nothing is reported until the
                // second tap.
                if (selectMore && startDate == null) {
                    startDate = down;
                    return;
                }
                // In single mode start is the tapped day itself. In range mode it is the first
                // tap, so taps on the 3rd and then the 9th report the 3rd as start and the 9th as
                // end.
                Date start = startDate == null ? down : startDate;
                // Cleared before reporting, so the next tap begins a fresh selection.
                startDate = null;
                listener.OnItemClick(start, down, down);
                popupWindow.dismiss();
            }
        });
    }
}
