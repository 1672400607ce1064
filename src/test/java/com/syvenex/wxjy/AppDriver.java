package com.syvenex.wxjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.android.httplibrary.bean.custom.LoginResult;
import com.alnorex.android.httplibrary.network.ApiClient;
import com.bumptech.glide.request.target.ViewTarget;
import com.syvenex.sbase.util.RequestEncoder;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.util.SettingsStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Drives the app in tests as a user would: start it, sign in, follow the screens it opens, let work finish.
 * <p>
 * Rx: once a test calls a helper here, Rx's computation scheduler (intervals, timers, countdowns) is a
 * TestScheduler that moves only with {@link #idle(long)}, together with the main looper's clock, and Rx io work
 * (unless the test set its own io scheduler) runs on threads whose queued and running tasks {@link #idle()} waits for.
 * <p>
 * Also Robolectric's per-test hook (META-INF/services): before each test's app start it re-enables ButterKnife's
 * click debounce (a click left by the last test would swallow the next one), allows Glide's view tag
 * id again (App.onCreate sets it, which Glide allows once per JVM), resets RxJavaPlugins and RxAndroidPlugins and
 * starts a fresh EventBus and file provider roots.
 */
public class AppDriver implements TestEnvironmentLifecyclePlugin {

    private static TestScheduler clock;
    private static final AtomicInteger pending = new AtomicInteger();
    private static final ExecutorService IO_THREADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // Screens of earlier tests that were never destroyed stay subscribed: a fresh bus each test.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The file provider keeps the storage roots it read first; each test has its own storage folder.
            Field roots = com.yanzhenjie.permission.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // A phone's storage is mounted (Robolectric's reset leaves it "removed", which would put
        // every test's downloads in one folder on the host).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clock = null;
    }

    private static void useClock() {
        if (clock == null) {
            clock = new TestScheduler();
            RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
            if (RxJavaPlugins.getIoSchedulerHandler() == null) {
                Scheduler io = Schedulers.from(r -> {
                    pending.incrementAndGet();
                    IO_THREADS.execute(() -> {
                        try {
                            r.run();
                        } finally {
                            pending.decrementAndGet();
                        }
                    });
                });
                RxJavaPlugins.setIoSchedulerHandler(s -> io);
            }
        }
    }

    /** Launches the app as the phone's launcher does: the manifest's launcher activity with its MAIN/LAUNCHER intent. */
    public static Activity launch() {
        useClock();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As a returning user (agreed, guide seen, this exam type): launches the app, runs the splash countdown, builds the main screen. */
    public static MainActivity startToMain(int examType) {
        SpUtils.put("proto_init", false);
        SpUtils.put("first_open", false);
        SettingsStore.setExamType(examType);
        launch();
        idle(3000);
        return next(MainActivity.class);
    }

    /** Signs in on the server with the app's own request and saves the session as LoginPresenter does. */
    public static void login(String phone, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", phone);
        params.put("password", password);
        params.put("origin", UserSession.getOrigin());
        LoginResult result = ApiClient.getInstance().getApiService().signInByP(RequestEncoder.encode(params)).blockingFirst();
        UserSession.saveUser("", result.getInfo(), result.getToken());
    }

    /** Takes the next activity the app started, checks its class, builds it with that intent and sets it up. */
    public static <T extends Activity> T next(Class<T> cls) {
        useClock();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets Rx work on other threads finish and runs the main looper until both are quiet. */
    public static void idle() {
        useClock();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            boolean busy = !main.isIdle() || pending.get() > 0;
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets ms of time pass (Rx computation and main looper clocks) in 100 ms steps, idling between. */
    public static void idle(long ms) {
        useClock();
        idle();
        for (long left = ms; left > 0; left -= 100) {
            long step = Math.min(100, left);
            clock.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            idle();
        }
    }

    /** Idles until the probe gives a value (network answers come from other threads). */
    public static <T> T await(Supplier<T> probe) {
        for (int i = 0; i < 100; i++) {
            idle(100);
            T value = probe.get();
            if (value != null) return value;
        }
        throw new AssertionError("timed out");
    }

    /** Waits for row of a list and taps it. */
    public static void tap(View list, int row) {
        await(() -> ((RecyclerView) list).findViewHolderForAdapterPosition(row)).itemView.performClick();
        idle();
    }

    /** Lays a list out on a 1080x1920 screen and gives its row at pos. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
