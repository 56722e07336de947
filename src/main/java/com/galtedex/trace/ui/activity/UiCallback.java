package com.galtedex.trace.ui.activity;

import android.os.Bundle;

/**
 * 所有UI的接口
 *
 */
public interface UiCallback{

    /**
     * 初始化界面
     */
    public int getLayoutId();

    /**
     * 设置监听器
     */
    public void setListener();

    /**
     * 初始化界面数据
     */
    public void initData(Bundle savedInstanceState);

    /**
     * 接受上调的数据
     * @param bundle
     */
    public void setBundle(Bundle bundle);
}
