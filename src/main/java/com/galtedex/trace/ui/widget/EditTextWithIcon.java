/*
 * Edit field with an optional left icon and a right icon (the clear icon by default), with icons
 * and sizes read from the EditTextWithIcon styleable. A text watcher shows the right icon only
 * while the text is non-empty. onTouchEvent treats the rightmost 30dp as a button. A press there
 * calls the callback set through setbuttonOnclickListenr, or clears the text when no callback is
 * set.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtedex.trace.R;

public class EditTextWithIcon extends AppCompatEditText {

    private Drawable my_drawableright;
    AttributeSet attrs;
    Context context;
    private MyEdittexbuttonInterface myEdittexbuttonInterface;
private Drawable my_drawableleft;
    public EditTextWithIcon(Context context) {
        this(context, null);
    }

    public EditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // indices into the EditTextWithIcon styleable
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextWithIcon);
        // Sizes default to 25dp.
        int drawright_height = (int) typedArray.getDimension(R.styleable.EditTextWithIcon_rightDrawableHeight, dip2px(25));
        int drawright_width = (int) typedArray.getDimension(R.styleable.EditTextWithIcon_rightDrawableWidth, dip2px(25));
        // Default right icon, replaced only when rightDrawable is given.
        my_drawableright = context.getResources().getDrawable(R.mipmap.clear_icon);
        if (typedArray.getDrawable(R.styleable.EditTextWithIcon_rightDrawable) != null)
            my_drawableright = typedArray.getDrawable(R.styleable.EditTextWithIcon_rightDrawable);
        int drawleft_height = (int) typedArray.getDimension(R.styleable.EditTextWithIcon_leftDrawableHeight, dip2px(25));
        int drawleft_width = (int) typedArray.getDimension(R.styleable.EditTextWithIcon_leftDrawableWidth, dip2px(25));
        // The left icon is set at once because it shows whatever the text is. Without the
        // attribute my_drawableleft stays null, and passing null to setCompoundDrawables leaves
        // that side empty.
        if (typedArray.getDrawable(R.styleable.EditTextWithIcon_leftDrawable) != null) {
            my_drawableleft = typedArray.getDrawable(R.styleable.EditTextWithIcon_leftDrawable);
            my_drawableleft.setBounds(0, 0, drawleft_width, drawleft_height);
            setCompoundDrawables(my_drawableleft, null, null, null);
        }
        typedArray.recycle();
        // setCompoundDrawables draws using the drawable's bounds, so both icons need explicit
        // bounds before they are shown.
        my_drawableright.setBounds(0, 0, drawright_width, drawright_height);

        // The watcher is added after the constructor has set any initial text, so the right icon
        // first appears on the next text change.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two separate checks cover non-empty and empty text. Each rebuild passes
                // my_drawableleft again so the left icon is kept.
                if (EditTextWithIcon.this.getText().length() > 0) {
                    EditTextWithIcon.this.setCompoundDrawables(my_drawableleft, null, my_drawableright, null);
                }
                if (EditTextWithIcon.this.getText().length() < 1)
                    EditTextWithIcon.this.setCompoundDrawables(my_drawableleft, null, null, null);
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
    }

    /**
     * Raw event coordinates are compared with the view's global visible rectangle narrowed to its
     * right 30dp. For example, with global right 700 px and density 2, dip2px(30) is 60, so the
     * strip runs from 640 to 700 px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int eventX = (int) event.getRawX();
        final int eventY = (int) event.getRawY();
        boolean result = false;
        Rect re = new Rect();
        this.getGlobalVisibleRect(re);
        // touch area of the right icon
        re.left = re.right - dip2px(30);
        if (re.contains(eventX, eventY)) {
            // Only the press fires. Every event inside the strip is
            // consumed and never reaches super, even while no right icon is shown.
            if (myEdittexbuttonInterface != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                myEdittexbuttonInterface.addbuttononclickLestener();
            } else if (myEdittexbuttonInterface == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                EditTextWithIcon.this.setText("");
            }
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 25dp at
     * density 1.5 gives 37.5 + 0.5 = 38.
     */
    public int dip2px(float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface MyEdittexbuttonInterface {
        void addbuttononclickLestener();
    }

    /**
     * Passing null restores the default action of clearing the text on a press in the right strip.
     */
    public void setbuttonOnclickListenr(MyEdittexbuttonInterface myEdittexbuttonInterface) {
        this.myEdittexbuttonInterface = myEdittexbuttonInterface;
    }

}
