package com.syvenex.wxjy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenex.sbase.util.SpUtils;
import com.syvenex.wxjy.util.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: surefire leaves it out; run it with -Dtest=StartApp.
 * Starts the API stand-in, launches the app as a phone does (the manifest's EApp and launcher activity),
 * runs the main looper through the splash, follows the screens the app opens, then prints the texts on
 * the screen and saves it as target/start-screen.png. -Dnew=true starts as a new user (consent dialog);
 * otherwise as a returning user with exam type -Dexam_type (default 1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        TestServer.api();
        if (!Boolean.getBoolean("new")) {
            SpUtils.put("proto_init", false);
            SpUtils.put("first_open", false);
            SettingsStore.setExamType(Integer.getInteger("exam_type", 1));
        }
        Activity screen = AppDriver.launch();
        AppDriver.idle(4000);
        for (Activity next; (next = started(screen)) != null; screen = next) {
            AppDriver.idle(1000);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;

        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        if (top != null) {
            System.out.println("== dialog");
            printTexts(top);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (top != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    /** The activity the app started last (as the system would start it), or null. */
    private static Activity started(Activity from) {
        android.content.Intent intent = shadowOf(from.getApplication()).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            return AppDriver.next(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
