/*
 * Test helpers that drive the Robolectric main looper by hand. launch builds and resumes
 * MainActivity and then idles, idle and slide advance fake time, and rows and texts read the
 * titles of the rows a RecyclerView has attached.
 */
package com.JalsaLix;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts MainActivity as Android would, and reads what the screen shows.
 */
final class Host {

    /**
     * Loaders and images deliver from real threads through delayed messages, so the main looper
     * runs in small steps for a while.
     */
    static void idle() {
        // 40 steps of 50 ms give 2 s of looper time, with 10 ms real sleeps so that background
        // threads can post their results in between.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the drawer's slide as the display's frames would: the host draws no frames.
     */
    static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each computeScroll call moves the drawer one step along its settle animation; 20
            // steps cover 1 s.
            drawer.computeScroll();
        }
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The titles of the rows of the list in the container.
     */
    static List<String> rows(Activity activity) {
        // Searching inside the container skips lists elsewhere in the layout.
        return texts((RecyclerView) activity.findViewById(R.id.container).findViewById(R.id.recycler_view), R.id.title_text_view);
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read, so rows off screen are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
