/*
 * Declares a single callback that an owner calls after the page's state has changed.
 */
package com.galtedex.trace.ui.activity.task.adapter;

public interface StateChangeCallback {

    //页面状态发生了改变
    void afterChange();

}
