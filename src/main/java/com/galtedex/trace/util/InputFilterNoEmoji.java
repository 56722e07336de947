package com.galtedex.trace.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops input that holds an emoji, with a toast.
 */
public class InputFilterNoEmoji implements InputFilter {
    private Context context;

    public InputFilterNoEmoji(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (isEmoji(source.charAt(i))) {
                ToastUtils.showToast(context, "不支持输入表情");
                return "";
            }
        }
        return null;
    }

    /**
     * Surrogate halves (most emoji) and the symbol blocks U+2600–U+27BF.
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }
}
