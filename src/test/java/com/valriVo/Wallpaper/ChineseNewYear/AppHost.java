/*
 * Puts every test on the same starting point. reset restores AppSettings from a snapshot and
 * clears consent and lifecycle state. serve starts the local wallpaper server and routes the JVM's
 * HTTP to it. run drives the main looper through the app's flow. The server and the proxy settings
 * are static state shared by all tests, so each test should call reset, then serve, and call stop
 * in its teardown.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.ads.consent.ConsentInformation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.wallpaper.util.AppSettings;
import wallpaperserver.WallpaperServer;

/**
 * Plays the host's part for tests and the start runner: the wallpaper server stand-in behind the
 * proxy settings, activities started as the app asks, permissions answered as a user who allows.
 */
public final class AppHost {
    /**
     * A snapshot of every public static AppSettings field, taken once when AppHost is first
     * loaded; reset writes these values back.
     */
    static final Map<Field, Object> DEFAULTS = new HashMap<>();

    static {
        for (Field field : AppSettings.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    DEFAULTS.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    public static WallpaperServer server;

    /**
     * Fresh app state on server A, background tasks run in line, and ProcessLifecycleOwner started.
     */
    public static void reset() throws ReflectiveOperationException {
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // The server pair the splash picks for its variants 0 and 1.
        AppSettings.urlA = AppSettings.urlB = "http://mobile-a.example";
        AppSettings.urlC = "http://mobile-b.example";
        AppSettings.suffixA = AppSettings.suffixB = ".P2";
        AppSettings.suffixC = ".J1";
        // Dropping the instance makes the next getInstance build a new one, so no consent status
        // carries over between tests.
        ConsentInformation.instance = null;
        c.b.a.a.b_2.resetForTest();
        // AsyncTasks then run on the calling thread, so their results are in place when execute
        // returns; a test can override this again, as the category test does.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test has a new Application: let the lifecycle library set itself up on it again.
        Field initialized = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Starts the server stand-in on data and points the app's HTTP at it.
     */
    public static WallpaperServer serve(Path data, String... failingHosts) throws Exception {
        // Stops any earlier server first, so a test can call serve again with other data.
        stop();
        server = WallpaperServer.start(data, failingHosts);
        // System-wide proxy properties send the app's plain HTTP requests, whatever host they
        // name, to the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * A small data folder: config.json with the given settings and one image a category.
     */
    public static Path data(String config, String... categories) throws Exception {
        Path dir = Files.createTempDirectory("wallpapers");
        Files.write(dir.resolve("config.json"), config.getBytes("UTF-8"));
        // The sample image path is relative, so tests must run with the module directory as the
        // working directory.
        Path sample = new File("stubs/wallpaperserver/data/images/Lanterns/1.png").toPath();
        for (String category : categories) {
            Files.createDirectories(dir.resolve("images/" + category));
            Files.copy(sample, dir.resolve("images/" + category + "/1.png"));
        }
        return dir;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, starting each activity the app asks for and answering permission
     * requests with a grant, until nothing more happens; returns the last activity started.
     */
    public static Activity run(Activity current) throws Exception {
        ShadowActivity.PermissionsRequest answered = null;
        // Stops after three idle passes in a row in which no permission request was answered and
        // no activity was started; either event sets quiet back to 0.
        for (int quiet = 0; quiet < 3; ) {
            idle();
            quiet++;
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same request, so answered stops it
            // from being answered twice on one activity.
            if (request != null && request != answered) {
                answered = request;
                // Grants at the application level too, so later permission checks agree with the
                // GRANTED results passed to the callback.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                quiet = 0;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component, such as share or view intents, are taken off the queue
            // and skipped.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the intent so the new activity sees its extras.
                current = Robolectric.buildActivity(type, next).setup().get();
                // A fresh activity has no answered request yet.
                answered = null;
                quiet = 0;
            }
        }
        return current;
    }

    /**
     * The texts shown on the screen, in view order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree; texts come depth-first in child
        // order, and empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
