/*
 * An RTextView that takes part in the skin library's recolouring. When applySkin runs, it uses the
 * night title colour and night background in night mode, and the day colours otherwise.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.ruffian.library.widget.RTextView;

import skin.support.widget.SkinCompatSupportable;

public class MyRTextView extends RTextView implements SkinCompatSupportable{

    public MyRTextView(Context context) {
        super(context);
    }

    public MyRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs through SkinCompatSupportable when the skin changes. Normal, pressed and disabled
     * backgrounds all get one colour, so a tap gives no visual change. Both branches also set the
     * text colour, so a switch between modes fully repaints the view.
     */
    @Override
    public void applySkin() {
        if (CommonUtils.isNightMode()) {
            setTextColor(getResources().getColor(R.color.color_qb_title_night));
            getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg_night));
            getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg_night));
            getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg_night));
        } else {
            getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg));
            getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg));
            getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg));
            setTextColor(getResources().getColor(R.color.color_qb_title));
        }
    }
}
