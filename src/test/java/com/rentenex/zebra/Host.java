package com.rentenex.zebra;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Robolectric plays it for the app: the stand-in server the realm setting
 * points at, the clock, the activities the app starts, and the answers to permission requests.
 */
public final class Host {

    private static StubServer server;
    private static final java.util.LinkedList<Intent> STARTED = new java.util.LinkedList<>();
    private static final java.util.Set<Object> ANSWERED =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Object, Boolean>());

    private Host() {
    }

    /**
     * The stand-in server, started once a run (the app keeps its server base once read), reset to
     * its seed, with the app's realm setting pointing at it, as SetRealmFragment writes it.
     */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer().start();
        }
        server.backend.reset();
        freshProcess();
        STARTED.clear();
        app().getSharedPreferences("realm_sp", Context.MODE_PRIVATE).edit()
                .putString("dev_realm", server.url()).commit();
        return server;
    }

    /**
     * Each test is a new start of the app's process: the event bus that the last test's screens
     * registered with is gone, and so are the tabs' "back again to exit" flags.
     */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (Class<?> tab : new Class<?>[]{
                com.rentenex.zebra.home.fragment.information.InformationFragment.class,
                com.rentenex.zebra.home.fragment.competition.ScoreFragment.class,
                com.rentenex.zebra.home.fragment.recommend.RecommendFragment.class,
                com.rentenex.zebra.home.fragment.specialist.SpecialistFragment.class,
                com.rentenex.zebra.home.fragment.mine.MineFragment.class,
                com.rentenex.zebra.home.activity.DiamondActivity.class}) {
            java.lang.reflect.Field exit = tab.getDeclaredField("mIsExit");
            exit.setAccessible(true);
            exit.setBoolean(null, false);
        }
    }

    /** Logs the server's account in, as a login does: the app keeps the token it is given. */
    public static String logIn(stubserver.Backend.Account account) {
        String token = server.backend.login(account);
        app().getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        return token;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app run for the given time: its timers fire, its network replies arrive. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** Lets the app run until the condition holds; fails after 10 s of the app's time and 20 s of real time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        for (int i = 0; i < 200 || System.nanoTime() < end; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts an activity as the launcher or the system would, through its whole start. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the app asked to start, or null; the host's permission dialog is not one. */
    public static Intent nextStarted() {
        // Robolectric hands the latest first: keep them in the order the app started them.
        java.util.LinkedList<Intent> fresh = new java.util.LinkedList<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                fresh.addFirst(intent);
            }
        }
        STARTED.addAll(fresh);
        return STARTED.poll();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The first text shown in the view or below it, or null. */
    public static String firstText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Answers the activity's last permission request as a user would: granted or denied. */
    public static boolean answerPermissions(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(activity).getLastRequestedPermission();
        if (request == null || !ANSWERED.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }
}
