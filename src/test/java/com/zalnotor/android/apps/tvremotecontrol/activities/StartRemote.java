/*
 * Launches the app under Robolectric with its stored TV address set, then presses buttons found by
 * their visible text; MainActivityTest reuses launch for every test. launch writes the address
 * before building the activity, whose ipAddress is already read when setup returns. It finds the
 * launcher from the manifest's launch intent instead of naming a class.
 */
package com.zalnotor.android.apps.tvremotecontrol.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Starts the app in its host, Robolectric, and presses the buttons whose words are given, e.g.
 * {@code mvn -q test -Dtest=StartRemote -Dbuttons="1 OK Red" -Dtv=127.0.0.1:8080}.
 * Surefire runs it only when it is named so; the tests share its launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRemote {

    /** Points the ipAddress setting at tv, then creates and resumes the manifest's launcher. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch(String tv) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ipAddress", tv).commit();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // The cast is unchecked: if the launcher is not a MainActivity, a caller's get() throws
        // ClassCastException.
        return (ActivityController<MainActivity>) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(System.getProperty("tv", "127.0.0.1")).get();
        // With no -Dbuttons the split yields one empty word.
        for (String word : System.getProperty("buttons", "").trim().split("\\s+")) {
            ArrayList<View> views = new ArrayList<>();
            // findViewsWithText matches case-insensitive substrings, e.g. "1" would also find a
            // button reading "10", so the exact equals check below decides.
            activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
                    // Every exactly matching Button is pressed, so a word shared by two buttons
                    // presses both.
                    view.performClick();
                }
            }
        }
        // The presses go out on Volley's own threads.
        Thread.sleep(2000);
    }
}
