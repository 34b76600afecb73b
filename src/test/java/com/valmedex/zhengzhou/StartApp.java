/*
 * Starts the backend on a loopback port, then launches the app's launcher activity under
 * Robolectric. It lets the splash start its next screen, brings that screen up the same way, and
 * prints the visible texts of its view tree, with hints in brackets.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the backend stand-in on a free loopback port (reached through the JVM's proxy
 * settings), then the manifest's launcher activity under Robolectric as its host; prints the texts
 * of the screen the splash leads to.
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity so the app can reach it from its first screen; the finally
        // block stops it even when a lookup or cast below throws.
        Backend backend = Backend.start();
        try {
            // Limiting the launcher query to the app's own package keeps activities of other
            // packages out of the results.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // Takes the first match only; with no launcher activity in the manifest, get(0) throws
            // IndexOutOfBoundsException.
            Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name)
                    .asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(cls, main).setup().get();
            System.out.println("Started " + splash.getClass().getSimpleName() + " on backend port " + backend.port);
            // Only work due within one second of the paused main looper runs, so the splash must
            // start its successor within that time.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
            print(screen.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped along with all its
     * children, so hidden subtrees print nothing.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString() : "";
            // An empty field with hint "Phone" prints as "[Phone]"; a field with neither text nor
            // hint prints no line.
            if (t.getHint() != null && s.isEmpty()) {
                s = "[" + t.getHint() + "]";
            }
            if (!s.isEmpty()) {
                System.out.println("  " + s);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i));
            }
        }
    }
}
