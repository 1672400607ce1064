package com.syvenex.sbase.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * a more scrollable {@link WebView} that support embedded within a nested scroll view
 */
public class WebViewCors extends WebView {

    /**
     * Element's scroll offset within a ScrollView
     */
    private int scrollOffset;

    /**
     * Position after the last move event. Used by onTouchEvent to calculate delta.
     */
    private int lastTouchY;


    /**
     * Used to communicate with parent views
     */
    private final int[] offsetInWindow = new int[2];

    private final int[] consumedScroll = new int[2];

    @SuppressLint("NewApi")
    private static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // API 21-22: use a context created from an empty Configuration.
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    public WebViewCors(Context context) {
        super(wrapContext(context));
        init(context);
    }

    public WebViewCors(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        init(context);
    }

    public WebViewCors(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        final MotionEvent trackedEvent = MotionEvent.obtain(event);

        final int action = trackedEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset = 0;
        }

        int currentY = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, scrollOffset);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Calculate the delta moved
                int dY = lastTouchY - currentY;

                // Allow the parent to scroll first
                if (dispatchNestedPreScroll(0, dY, consumedScroll, offsetInWindow)) {
                    // Account for any change due to the parent consuming the scroll
                    dY -= consumedScroll[1];
                    lastTouchY = currentY - offsetInWindow[1];
                    trackedEvent.offsetLocation(0, -offsetInWindow[1]);
                    scrollOffset += offsetInWindow[1];
                }

                // Call the super to get the scroll result
                result = super.onTouchEvent(trackedEvent);

                // If the move is negative and the view can't scroll up allow
                // the parent to continue scrolling
                if (dY < 0 && canScrollVertically(-1)) break;

                if (dispatchNestedScroll(0, offsetInWindow[1], 0, dY, offsetInWindow)) {
                    // Account for the parent scrolling before
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    // Calculate the total Y to offset the event that
                    // represents delta between this elements current
                    // scroll position vs its original
                    scrollOffset += offsetInWindow[1];
                    // Account for the parent scrolling
                    lastTouchY -= offsetInWindow[1];
                }

                break;

            case MotionEvent.ACTION_DOWN:
                // Record the offset and tell the parent to hold off scrolling
                // in case the the user is flinging
                result = super.onTouchEvent(trackedEvent);
                lastTouchY = currentY;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(trackedEvent);
                // Allow the parent to scroll while this one flings
                stopNestedScroll();
                break;
            default:
                result = super.onTouchEvent(trackedEvent);
        }
        return result;
    }

    /**
     * Registers http and https as local URL schemes through the WebView's mWebViewCore field.
     */
    public void registerLocalSchemes() {
        try {
            Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            mWebViewCoreField.setAccessible(true);
            Object mWebViewCoreInstance = mWebViewCoreField.get(this);
            Method nativeRegisterURLSchemeAsLocalMethod = mWebViewCoreInstance.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", String.class);
            nativeRegisterURLSchemeAsLocalMethod.setAccessible(true);
            nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreInstance, "http");
            nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreInstance, "https");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers http and https as local URL schemes through the WebView's mProvider field.
     */
    public void registerLocalSchemesViaProvider() {
        try {
            Field mProviderField = WebView.class.getDeclaredField("mProvider");
            mProviderField.setAccessible(true);
            Object mProviderInstance = mProviderField.get(this);
            Field mWebViewCoreField = mProviderInstance.getClass().getDeclaredField("mWebViewCore");
            mWebViewCoreField.setAccessible(true);
            Object mWebViewCoreInstance = mWebViewCoreField.get(mProviderInstance);
            Field mNativeClassField = mProviderInstance.getClass().getDeclaredField("mNativeClass");
            mNativeClassField.setAccessible(true);
            Object mNativeClassInstance = mNativeClassField.get(mProviderInstance);
            Method nativeRegisterURLSchemeAsLocalMethod = mWebViewCoreInstance.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", int.class, String.class);
            nativeRegisterURLSchemeAsLocalMethod.setAccessible(true);
            nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreInstance, mNativeClassInstance, "http");
            nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreInstance, mNativeClassInstance, "https");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
