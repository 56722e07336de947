/*
 * Wraps a single name for a picker list, and getPickerViewText returns that name unchanged.
 */
package com.galtedex.trace.ui.widget;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择列表的一项：显示其名称
 */
public class BeanTest implements IPickerViewData {
    private String name;

    public BeanTest(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
