/*
 * Keeps a numeric text field within a limit on decimal places and a maximum value.
 * beforeTextChanged notes whether the old text held a dot, and onTextChanged stores where the edit
 * began. afterTextChanged uses both to drop a second dot, turn a leading dot into "0.", and cut
 * the last character when the decimals or the value run over, showing a toast.
 */
package com.galtedex.trace.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

/**
 * 限制小数位数和最大值的编辑框 处理
 */
public class Watcher implements TextWatcher {
    /**
     * True only when the text before the current edit already had a dot, so only then is a second
     * dot removed.
     */
    boolean hasDotFlag = false;
    /** Where the last edit started, set in onTextChanged. */
    int editStart;
    Context context;
    int MAX_NUM;
    int DECIMALS;

    /**
     * 限制小数位数和最大值的编辑框 处理
     *
     * @param max_num 允许的最大值
     * @param decimals 小数点位数
     */
    public Watcher(Context context, int max_num,int decimals){
        this.context=context;
        this.MAX_NUM=max_num;
        this.DECIMALS=decimals;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.toString().contains(".")) {
            hasDotFlag = true;
        } else {
            hasDotFlag = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editStart = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        // 已有小数点时不允许再输入第二个
        if (hasDotFlag && newText.indexOf(".") != newText.lastIndexOf(".")) {
            // The typed dot, the first one from where the edit started, is dropped wherever it is.
            // Rebuilding s in place re-enters this watcher.
            int dot = newText.indexOf(".", editStart);
            s.clear();
            s.insert(0, newText.substring(0, dot) + newText.substring(dot + 1));
            newText = s.toString();
        }
        if (newText.contains(".") ) {
            // A leading dot replaces the whole text with "0.", so ".5" becomes "0.".
            if (newText.startsWith(".")) {
                s.clear();
                s.insert(0, "0.");
                newText = s.toString();
            }
            // For "12.345" with DECIMALS 2 the parts are "12" and "345"; 3 exceeds 2, so the final
            // character goes, leaving "12.34".
            String[] num = newText.split("\\.");
            if (num.length > 1) {
                if (num[1].length() > DECIMALS) {
                    s.clear();
                    s.insert(0, newText.substring(0, newText.length() - 1));
                    newText = s.toString();
                    Toast.makeText(context, "最多" + DECIMALS + "位小数", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // With MAX_NUM 100, "1000" parses to 1000, which is over the limit, so its last character
        // is cut to give "100".
        if(str2double(newText)>MAX_NUM){

            s.clear();
            s.insert(0, newText.substring(0, newText.length() - 1));
            newText = s.toString();
            Toast.makeText(context, "值不能大于"+MAX_NUM, Toast.LENGTH_SHORT).show();
        }


    }

    private double str2double(String text){

        double ret=0;
        // Empty text or a lone dot counts as 0, and a trailing dot gets a "0" appended so "12."
        // parses as 12.0; other non-numeric text makes Double.valueOf throw NumberFormatException.
        if (text.equals("")||text.equals(".")) return ret;
        String ts = text;
        if (ts.endsWith(".")) ts+="0";
        Log.e("Watcher","=="+Double.valueOf(ts));
        ret = Double.valueOf(ts);
        return ret;
    }
}
