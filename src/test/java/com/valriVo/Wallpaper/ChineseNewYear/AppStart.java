/*
 * Starts the app as a user would, against the local server with the sample data. It follows the
 * splash flow with AppHost.run until the flow settles, then prints the final activity's name and
 * its visible texts.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start command: the server stand-in with its sample data, then the launcher
 * activity as a user starts it, run until the flow settles; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void start() throws Exception {
        // Reset comes before serve, so settings and server URLs start from their defaults.
        AppHost.reset();
        AppHost.serve(new File("stubs/wallpaperserver/data").toPath());
        Activity screen = AppHost.run(Robolectric.buildActivity(Activity_Splash.class).setup().get());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
