/*
 * Trims an EditText to maxLen after each edit, keeps the cursor in range, and signals an optional
 * Handler.
 */
package com.galtedex.trace.util;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an edit box at most maxLen characters, and tells the handler (message 222) of each edit.
 */
public class MaxLengthWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    private int maxLen;
    private Handler handler;

    public MaxLengthWatcher(Context context, EditText editText, int maxLen) {
        this(context, editText, maxLen, null);
    }

    public MaxLengthWatcher(Context context, EditText editText, int maxLen, Handler handler) {
        this.context = context;
        this.editText = editText;
        this.maxLen = maxLen;
        this.handler = handler;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // setText moves the cursor, so the old position is kept, capped at maxLen; e.g. typing
            // at the end of 12 characters with maxLen 10 gives 10.
            int selection = Math.min(editText.getSelectionEnd(), maxLen);
            // setText fires afterTextChanged again with the trimmed text, which is within maxLen,
            // so the nested pass only signals; a trimming edit thus sends two 222 messages.
            editText.setText(s.subSequence(0, maxLen));
            editText.setSelection(selection);
            ToastUtils.showToast(context, "最多输入" + maxLen + "个字");
        }
        // The three-argument constructor passes null, and then no message is ever sent.
        if (handler != null) {
            handler.sendEmptyMessage(222);
        }
    }
}
