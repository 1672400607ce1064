/*
 * When handleTag receives an img tag, it reads the ImageSpan on the last character of the output.
 * It then adds a ClickableSpan over that same character, so tapping the image opens ImageActivity
 * with that image's source.
 */
package com.syvenex.wxjy.util;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.syvenex.wxjy.ui.activity.ImageActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class ImageTagHandler implements Html.TagHandler {
    private Context context;

    public ImageTagHandler(Context context) {
        // Keeps the application context rather than the caller's, which is why the intent below
        // needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The opening flag is not checked, so both an opening and a closing img tag reach this
        // branch.
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            int len = output.length();
            // If no ImageSpan covers the last character, for example on empty output, images[0]
            // throws ArrayIndexOutOfBoundsException.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgUrl = images[0].getSource();
            output.setSpan(new ImageLinkSpan(context, imgUrl), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * An inner class, so onClick can reach the outer handler's context; both contexts hold the
     * same application context passed in by handleTag.
     */
    private class ImageLinkSpan extends ClickableSpan {
        private String imageUrl;
        private Context context;

        public ImageLinkSpan(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        @Override
        public void onClick(View widget) {
            // Wraps the single source URL in a list because the "images" extra is read as a string
            // list.
            ArrayList<String> images = new ArrayList<>();
            images.add(imageUrl);
            Intent intent = new Intent(ImageTagHandler.this.context, ImageActivity.class);
            intent.putStringArrayListExtra("images", images);
            // Required when starting an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
