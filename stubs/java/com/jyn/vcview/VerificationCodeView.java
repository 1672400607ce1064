// Stand-in for VerificationCodeView (com.jyn.vcview), which no registry serves: a row of four
// one-digit boxes. Typing moves to the next box, delete on an empty box goes back; the listener
// hears every change and the finished code.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    public interface OnCodeFinishListener {
        /** After each change, with what the boxes hold so far. */
        void onTextChange(View view, String content);

        /** When every box holds a digit. */
        void onComplete(View view, String content);
    }

    /**
     * The count is fixed at four and no layout attribute is read, unlike the library, whose
     * vcv_et_number and related attributes set the number of boxes, their size and the input type.
     */
    private static final int BOXES = 4;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOXES; i++) {
            addView(box(i), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    private EditText box(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setSingleLine();
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 1) {
                    // more than one digit (typed or pasted): keep the first, pass the rest on
                    String rest = s.subSequence(1, s.length()).toString();
                    s.delete(1, s.length());
                    if (index + 1 < BOXES) {
                        EditText next = (EditText) getChildAt(index + 1);
                        next.setText(rest);
                        next.requestFocus();
                    }
                    return;
                }
                if (s.length() == 1 && index + 1 < BOXES) {
                    getChildAt(index + 1).requestFocus();
                }
                codeChanged();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void codeChanged() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < BOXES; i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        if (listener != null) {
            listener.onTextChange(this, code.toString());
            if (code.length() == BOXES) {
                listener.onComplete(this, code.toString());
            }
        }
    }
}
