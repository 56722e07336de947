/*
 * Stand-in for com.rance.library.ButtonData (the library is not served here): the icon, padding
 * and optional label of one SectorMenuButton button.
 */
package com.rance.library;

import android.content.Context;

public class ButtonData {
    int iconResId;
    int paddingPx;
    String text;

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return buildIconButton(context, iconResId, iconPaddingDp, null);
    }

    /**
     * An icon button with a label shown under the icon.
     */
    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp, String text) {
        ButtonData data = new ButtonData();
        data.iconResId = iconResId;
        data.paddingPx = (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density);
        data.text = text;
        return data;
    }
}
