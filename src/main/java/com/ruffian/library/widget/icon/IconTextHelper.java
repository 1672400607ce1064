package com.ruffian.library.widget.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ruffian.library.widget.R;

/**
 * Icon TextView helper
 */
public class IconTextHelper extends BaseIconHelper<TextView> {
    /**
     * the drawable currently shown
     */
    private Drawable currentIcon = null;

    /**
     * 用以检测普通点击与长按操作
     */
    private GestureDetector gestureDetector;

    /**
     * icon's width, height, direction
     */
    private int iconWidth, iconHeight, iconDirection;

    /**
     * switch state's drawable
     */
    private Drawable iconNormal, iconPressed, iconUnable;

    /**
     * textView's color
     */
    private int textColorNormal, textColorPressed, textColorUnable;
    /**
     * Color state list to use for the textView
     */
    private ColorStateList textColors;
    private String typefaceName;

    /**
     * The gesture detector is built before the attributes load, so touch handling is ready once
     * the constructor returns.
     */
    public IconTextHelper(Context context, TextView textView, AttributeSet attrs) {
        super(context, textView, attrs);
        // Use GestureDetector to detect the press and tap actions
        gestureDetector = new GestureDetector(context, new IconGestureListener());
        loadAttributes(context, attrs);
    }

    /**
     * Load the attributes
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        // Without a context or attributes, updateIcon still runs, with the view's current text
        // color for every state, so colors and icon are applied either way.
        if (context == null || attrs == null) {
            textColorNormal = textColorPressed = textColorUnable = textView.getCurrentTextColor();
            updateIcon();
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        // Get the state drawables
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconNormal = typedArray.getDrawable(R.styleable.RTextView_icon_src_normal);
            iconPressed = typedArray.getDrawable(R.styleable.RTextView_icon_src_pressed);
            iconUnable = typedArray.getDrawable(R.styleable.RTextView_icon_src_unable);
        } else {
            // A resource id of -1 marks an unset attribute. AppCompatResources lets vector
            // drawables load on versions before Lollipop.
            int idNormal = typedArray.getResourceId(R.styleable.RTextView_icon_src_normal, -1);
            int idPressed = typedArray.getResourceId(R.styleable.RTextView_icon_src_pressed, -1);
            int idUnable = typedArray.getResourceId(R.styleable.RTextView_icon_src_unable, -1);
            if (idNormal != -1)
                iconNormal = AppCompatResources.getDrawable(context, idNormal);
            if (idPressed != -1)
                iconPressed = AppCompatResources.getDrawable(context, idPressed);
            if (idUnable != -1)
                iconUnable = AppCompatResources.getDrawable(context, idUnable);
        }
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.RTextView_icon_width, 0);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.RTextView_icon_height, 0);
        // 1 is left; see setCompoundIcon for the 1 to 4 mapping.
        iconDirection = typedArray.getInt(R.styleable.RTextView_icon_direction, 1);

        // textView's color
        textColorNormal = typedArray.getColor(R.styleable.RTextView_text_color_normal, textView.getCurrentTextColor());
        // Unset state colors fall back to the view's current text color, so that state keeps the
        // existing color.
        textColorPressed = typedArray.getColor(R.styleable.RTextView_text_color_pressed, textView.getCurrentTextColor());
        textColorUnable = typedArray.getColor(R.styleable.RTextView_text_color_unable, textView.getCurrentTextColor());

        // Custom typeface
        typefaceName = typedArray.getString(R.styleable.RTextView_text_typeface);

        // The array must not be read after recycle; every value is copied into fields first.
        typedArray.recycle();
        updateIcon();
    }

    /**
     * Update the textView's icon
     */
    private void updateIcon() {
        // Set the default drawable
        if (!textView.isEnabled()) {
            currentIcon = iconUnable;
        } else {
            currentIcon = iconNormal;
        }
        // change textColor
        applyTextColors();
        // Display the icon
        refreshIcon();
        // Custom the typeface
        applyTypeface();
    }

    /**
     * apply the typeface that you named
     */
    private void applyTypeface() {
        // An empty or null name keeps the view's typeface. The name is an asset path; a path that
        // is not found makes createFromAsset throw.
        if (!TextUtils.isEmpty(typefaceName)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
            textView.setTypeface(typeface);
        }
    }

    /**
     * Refresh the icon that set it to textView
     */
    private void refreshIcon() {
        // Only when both sizes are 0 is the intrinsic size used. It is stored in the fields, so
        // every later icon reuses the first icon's size.
        if (iconWidth == 0 && iconHeight == 0) {
            if (currentIcon != null) {
                iconWidth = currentIcon.getIntrinsicWidth();
                iconHeight = currentIcon.getIntrinsicHeight();
            }
        }
        // 设置icon
        setCompoundIcon(currentIcon, iconWidth, iconHeight, iconDirection);
    }

    /**
     * 设置icon
     */
    private void setCompoundIcon(Drawable icon, int width, int height, int direction) {
        // A null icon leaves the view's current compound drawables in place.
        if (icon == null) {
            return;
        }
        // If either size is 0, the icon keeps whatever bounds it already has, and
        // setCompoundDrawables draws it with those.
        if (width != 0 && height != 0) {
            icon.setBounds(0, 0, width, height);
        }
        // 1 = left, 2 = top, 3 = right, 4 = bottom
        switch (direction) {
            // Values outside 1 to 4 change nothing.
            case 1:
                textView.setCompoundDrawables(icon, null, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, icon, null, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, icon, null);
                break;
            case 4:
                textView.setCompoundDrawables(null, null, null, icon);
                break;
        }
    }

    /**
     * apply the textColors that you setted
     */
    private void applyTextColors() {
        // ColorStateList pairs colors[i] with states[i], so this order must follow the four
        // entries of states.
        int[] colors = {textColorPressed, textColorPressed, textColorNormal, textColorUnable};
        textColors = new ColorStateList(states, colors);
        textView.setTextColor(textColors);
    }


    /**
     * 切换状态引起icon变化
     */
    public void switchIconState(boolean enable) {
        // A missing drawable for the requested state leaves the current icon unchanged.
        if (enable) {
            // Set the normal drawable
            if (iconNormal != null) {
                currentIcon = iconNormal;
                refreshIcon();
            }
        } else {
            // Set the unable drawable
            if (iconUnable != null) {
                currentIcon = iconUnable;
                refreshIcon();
            }
        }
    }

    /**
     * Switch the icon according to the touch event
     */
    public void handleTouch(MotionEvent event) {
        // If the view is unable then return.
        if (!textView.isEnabled()) {
            // A disabled view never reaches the detector, so it never shows the pressed icon.
            return;
        }

        // The detector runs first, so onShowPress and onSingleTapUp take effect before the switch
        // below resets the icon.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Set the normal drawable
                if (iconNormal != null) {
                    currentIcon = iconNormal;
                    refreshIcon();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Set the normal drawable
                if (iconNormal != null) {
                    currentIcon = iconNormal;
                    refreshIcon();
                }
                break;
            // While the pointer is outside the view, every move puts back the normal icon.
            case MotionEvent.ACTION_MOVE:
                if (!isInsideView((int) event.getX(), (int) event.getY())) {
                    //Set the normal drawable
                    if (iconNormal != null) {
                        currentIcon = iconNormal;
                        refreshIcon();
                    }
                }
                break;
        }
    }

    class IconGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Fires after the pointer has been down briefly without moving.
         */
        @Override
        public void onShowPress(MotionEvent e) {
            // Set the pressed state with the pressed drawable
            if (iconPressed != null) {
                currentIcon = iconPressed;
                refreshIcon();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Set the normal state with the normal drawable
            if (iconNormal != null) {
                currentIcon = iconNormal;
                refreshIcon();
            }
            // This return value is passed back by onTouchEvent, which handleTouch ignores.
            return false;
        }
    }
}
