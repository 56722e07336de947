package com.galtedex.trace.ui.widget.mulitistageAbout;

import java.util.List;

/**
 * 三级联动显示的item
 * 
 */
public interface IMultistageItem {
    /**
     * 获取显示的内容
     *
     * @return String
     */
    String getDisplayName();

    /**
     * 获取子集列表
     *
     * @return 子集列表
     * @see IMultistageItem
     */

    <T extends IMultistageItem> List<T> getChildren();
}
