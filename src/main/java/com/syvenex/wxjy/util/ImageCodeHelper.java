/*
 * Draws a 200×80 image captcha: four random characters, each with its own color, weight, slant and
 * height, then three random noise lines. One Random is shared by every call through the singleton.
 */
package com.syvenex.wxjy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：四个随机字符画在位图上，字符颜色、倾斜、高低各不相同，再加几条干扰线。
 */
public class ImageCodeHelper {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 3;

    private static ImageCodeHelper instance;

    private final Random random = new Random();

    public static synchronized ImageCodeHelper getInstance() {
        if (instance == null) {
            instance = new ImageCodeHelper();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 48 px, which is 0.6 of the height.
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Slant varies in the range -0.5 to 0.5.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            String c = String.valueOf(CHARS[random.nextInt(CHARS.length)]);
            // Integer math places the characters at x = 20 + 40·i, which gives 20, 60, 100 and
            // 140. The baseline is 48 plus 0 to 19, so it stays between 48 and 67, inside the 80
            // px height.
            canvas.drawText(c, 20 + i * (WIDTH - 40) / CODE_LENGTH, HEIGHT * 0.6f + random.nextInt(HEIGHT / 4), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Keeping each channel below 160 keeps the characters and lines darker than the light gray
        // (238) background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
