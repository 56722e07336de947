package com.galtedex.trace.ui.widget.mulitistageAbout;

/**
 * Implemented by MultistageDialog; each level's fragment calls it when a row is tapped.
 */
public interface IMultistageSelected {
    /**
     * 三级联动Dialog选择Item的回调
     *
     * @param currentIndex 选中的item在第几级
     * @param position     选中的位置
     * @param content      选中的内容
     */
    void onSelected(int currentIndex, int position, String content);
}
