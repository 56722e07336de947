/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (the library is not served here): a dialog
 * of framework NumberPickers, one per level of options, each level listing the options under the
 * one picked before it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private int option1;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * The second and third levels may be null; options2Items.get(i) lists what stands under
     * options1Items.get(i), and options3Items.get(i).get(j) under that one's j-th.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = addPicker(layout, options1Items);
        final NumberPicker picker2 = options2Items == null ? null : addPicker(layout, null);
        final NumberPicker picker3 = options3Items == null ? null : addPicker(layout, null);
        picker1.setValue(Math.min(option1, picker1.getMaxValue()));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevels(picker1, picker2, picker3);
            }
        };
        picker1.setOnValueChangedListener(onChange);
        if (picker2 != null) {
            picker2.setOnValueChangedListener(onChange);
        }
        fillLevels(picker1, picker2, picker3);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        option1 = picker1.getValue();
                        // The view passed on is always null in this stub, while the library passes
                        // the view that was clicked.
                        builder.listener.onOptionsSelect(option1, picker2 == null ? 0 : picker2.getValue(),
                                picker3 == null ? 0 : picker3.getValue(), null);
                    }
                })
                .show();
    }

    private void fillLevels(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3) {
        int i = picker1.getValue();
        if (picker2 != null) {
            fill(picker2, i < options2Items.size() ? options2Items.get(i) : null);
        }
        if (picker3 != null) {
            List<? extends List<?>> under = i < options3Items.size() ? options3Items.get(i) : null;
            int j = picker2 == null ? 0 : picker2.getValue();
            fill(picker3, under != null && j < under.size() ? under.get(j) : null);
        }
    }

    private NumberPicker addPicker(LinearLayout layout, List<?> items) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(picker, items);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
