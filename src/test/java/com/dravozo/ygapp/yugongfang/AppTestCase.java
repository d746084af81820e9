package com.dravozo.ygapp.yugongfang;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import shop.ShopServer;

import static org.junit.Assert.fail;

/** Starts the shop stand-in, points the app at it, and runs the app's looper until the answers arrive. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = ShopServer.start();
        System.setProperty("ygapp.server", shop.url());
    }

    @After
    public void stopShop() {
        Glide.tearDown();
        shop.stop();
        System.clearProperty("ygapp.server");
    }

    protected HomeActivity startApp() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper, with the answers of the requests in flight, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
        }
    }

    protected void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }
}
