package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.api.okhttp.OkHttpFactory;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Starts the shop stand-in, points the app at it, and runs the app's looper until the answers arrive. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer shop;
    private final List<Activity> activities = new ArrayList<>();

    @Before
    public void startShop() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
        });
        // App classes outlive a test in Robolectric's sandbox: each test starts with a new bus and no session.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A ButterKnife click turns all clicks off until the main looper runs its re-enable, which a test may end before.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // FileProvider keeps the roots of each authority, which lie in the directories of the test that asked first.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        HttpConfig.init("", "", "");
        serveShop();
    }

    /** Starts a new shop stand-in and points the app at it (again, after a test stopped the last one). */
    protected void serveShop() throws Exception {
        shop = ShopServer.start();
        System.setProperty("ygapp.server", shop.url());
    }

    @After
    public void stopShop() throws Exception {
        // The test's screens go away with it, so that none of them still draws (or loads pictures) in the next test.
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                ActivityController.of(activities.get(i)).destroy();
            } catch (RuntimeException e) {
                activities.remove(i);
            }
        }
        Glide.tearDown();
        // RecyclerView's prefetcher keeps each attached list in a list of the main thread, which outlives the test.
        Field prefetcher = Class.forName("android.support.v7.widget.GapWorker").getDeclaredField("sGapWorker");
        prefetcher.setAccessible(true);
        ((ThreadLocal<?>) prefetcher.get(null)).remove();
        shop.stop();
        System.clearProperty("ygapp.server");
    }

    /** The session that LoginActivity stores after a successful login, for a user of the stand-in. */
    protected void loginAs(String sid) {
        JsonObject user = shop.users.get(sid);
        String token = user.get("userToken").getAsString();
        AppUtils.saveString("sid", sid);
        AppUtils.saveString("userToken", token);
        AppUtils.saveString("user_bean", user.toString());
        HttpConfig.init(sid, token, "");
    }

    protected HomeActivity startApp() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one has just asked for, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the result that a finished activity set back to the activity that started it for a result, as the system would. */
    protected void returnResult(Activity finished, Activity caller) {
        assertTrue("not finished", finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs the main looper, with the answers of the requests in flight, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
        }
    }

    /**
     * Holds the shop's answer on a path while a screen is left: ask makes the request, leave runs once it has reached the
     * shop, then the answer is given and what the app posted for it runs.
     */
    protected void leaveBeforeTheAnswer(String path, ShopServer.Route answer, Runnable ask, Runnable leave) {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        shop.route(path, r -> {
            asked.countDown();
            left.await();
            return answer.handle(r);
        });
        ask.run();
        try {
            waitUntil(() -> asked.getCount() == 0);
            leave.run();
        } finally {
            left.countDown();
        }
        settle();
    }

    /** Waits until neither HTTP client has a call running, then runs what their answers posted. */
    protected void settle() {
        OkHttpClient retrofit = (OkHttpClient) OkHttpFactory.INSTANCE.getHttpRetrofit().callFactory();
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && retrofit.dispatcher().runningCallsCount() == 0);
        idle();
    }

    protected void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views under a view, in order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of every text view under a view, shown or not, in order. */
    protected static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
