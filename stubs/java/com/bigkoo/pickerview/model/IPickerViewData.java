/*
 * Stand-in for the pickerview library's model.IPickerViewData (the library is not served here):
 * an option that names its own text in an OptionsPickerView.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
