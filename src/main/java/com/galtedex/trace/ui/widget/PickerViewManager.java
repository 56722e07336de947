/*
 * Builds and shows pickers from the bigkoo pickerview library: a date picker, a date-and-time
 * picker, a 0 to 15 number picker and a two-level place list. The first three are built lazily
 * once per manager and reused, so the listener and settings from the first call stay in force,
 * while the place list is rebuilt on every call. getInstance returns a fresh manager each time, so
 * reuse happens only when a caller keeps one instance.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerViewManager {
    Context context;
    TimePickerView pvTime,pvDateTime;
    OptionsPickerView NumberpvOptions;

    public static PickerViewManager getInstance(Context context){
        return new PickerViewManager(context);
    }
    public PickerViewManager(Context context) {
        this.context = context;
    }

    public void showDatePickerView(TimePickerView.OnTimeSelectListener onTimeSelectListener) {
       Calendar selectedDate = Calendar.getInstance();
       Calendar calendar_start = Calendar.getInstance();
        // Calendar months are zero-based, so 10 and 11 here are the eleventh and twelfth months;
        // the range is fixed once the picker is first built.
        calendar_start.set(2017,10,1);
       Calendar calendar_end = Calendar.getInstance();
        calendar_end.set(2067,11,31);
        // Built only on the first call, so a different listener passed later is not used by this
        // picker.
        if(pvTime==null)
            pvTime = new TimePickerView.Builder(context , onTimeSelectListener)
                /*年月日时分秒 的显示与否，不设置则默认全部显示*/
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(calendar_start,calendar_end)//可设置有效日起始时间
                    .build();
        // Resets the wheels to the current moment on each show, discarding the last choice.
        pvTime.setDate(selectedDate);
        pvTime.show();
    }



    public void showDateTimePickerView(TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        // Same lazy reuse as the date picker; the type array shows every field but the last, and
        // no range limit is set.
        if(pvDateTime==null)
            pvDateTime = new TimePickerView.Builder(context, onTimeSelectListener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvDateTime.setDate(Calendar.getInstance());
        pvDateTime.show();
    }
    public void showNumberPickerView(int select_Option, OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        if(NumberpvOptions==null) {
            NumberpvOptions = new OptionsPickerView.Builder(context, onOptionsSelectListener)
                    .build();
            // Sixteen labels "0" to "15", so an option index equals the number it shows, e.g.
            // index 7 is "7"; the second and third wheels are left empty.
            List<String> num_list = new ArrayList<>();
            num_list.add("0");
            num_list.add("1");
            num_list.add("2");
            num_list.add("3");
            num_list.add("4");
            num_list.add("5");
            num_list.add("6");
            num_list.add("7");
            num_list.add("8");
            num_list.add("9");
            num_list.add("10");
            num_list.add("11");
            num_list.add("12");
            num_list.add("13");
            num_list.add("14");
            num_list.add("15");
            NumberpvOptions.setPicker(num_list, null, null);
        }

        // A value of -1 keeps whatever the wheel last showed; any other value is used as an index
        // and should lie within 0 to 15.
        if(select_Option!=-1)
            NumberpvOptions.setSelectOptions(select_Option);
        NumberpvOptions.show();
    }
    /**
     * 选择列表
     * @param onOptionsSelectListener
     */
    List<BeanTest> options1Items = new ArrayList<BeanTest>();
    /**
     * Second-level lists, where entry i holds the choices under options1Items entry i, so the two
     * lists must stay the same length.
     */
    List<List<String>> options2Items = new ArrayList<List<String>>();
    public void showOptionsPickerView(OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, onOptionsSelectListener)
               .build();
        // Both lists are replaced on every call, so a listener reading them by index sees the data
        // of the latest call.
        options1Items = new ArrayList<BeanTest>();
        options2Items = new ArrayList<List<String>>();
        options1Items.add(new BeanTest("广东"));
        options1Items.add(new BeanTest("湖南"));
        options1Items.add(new BeanTest("广西"));
        List<String> options2Items_01=new ArrayList<String>();
        options2Items_01.add("广州");
        options2Items_01.add("佛山");
        options2Items_01.add("东莞");
        options2Items_01.add("珠海");
        List<String> options2Items_02=new ArrayList<String>();
        options2Items_02.add("长沙");
        options2Items_02.add("岳阳");
        options2Items_02.add("株洲");
        options2Items_02.add("衡阳");
        List<String> options2Items_03=new ArrayList<String>();
        options2Items_03.add("桂林");
        options2Items_03.add("玉林");
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        // Three first-level items with 4, 4 and 2 second-level choices; the third level is null.
        pvOptions.setPicker(options1Items, options2Items, null);
        pvOptions.show();
    }
}
