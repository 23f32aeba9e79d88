/*
 * Finds the app's launcher activity through the package manager, builds it and runs pending
 * main-thread work. It then prints the non-empty text of every visible TextView, walking the decor
 * view depth first. It asserts nothing, so it passes whenever the launch itself does not throw.
 */
package com.solnero.videoedit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher under Robolectric and prints what the first screen shows:
 * the texts of its visible views. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is marked as launcher;
        // launch.getComponent() would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work the launcher posted during start-up, so texts filled in later appear in the
        // printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher.getSimpleName() + " (" + app.getClass().getSimpleName() + "):");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skipping an invisible or gone view also skips its whole subtree, since its children are
        // not drawn either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Covers TextView subclasses such as buttons too; empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
