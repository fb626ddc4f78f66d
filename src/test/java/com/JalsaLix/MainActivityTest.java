/*
 * Robolectric tests of MainActivity's start, drawer, back handling and offline notice. Preferences
 * written by one Host.launch persist for later launches in the same test, and the rating tests
 * count those launches. Robolectric resets the preferences between tests.
 */
package com.JalsaLix;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startFollowsDeviceLanguage() {
        MainActivity activity = Host.launch();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(activity.getString(R.string.week), activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Week 5", "Week 6", "Week 7"), Host.rows(activity));
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("launch_count", 0));
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getLong("date_time", 0) > 0);

        String[][] cases = {
                {"ru", "Планирование беременности", "1 Подготовка к беременности"},
                {"zh", "孕期周记", "孕周 5"},
                {"it", "Pregnancy week by week", "Settimana 5"}};
        for (String[] c : cases) {
            // Changing the qualifiers sets the device language for the next launch. For it, the
            // title stays English while the rows are Italian, so strings and content language are
            // picked separately.
            RuntimeEnvironment.setQualifiers(c[0]);
            activity = Host.launch();
            assertEquals(c[1], activity.getSupportActionBar().getTitle());
            assertEquals(c[2], Host.rows(activity).get(0));
        }
    }

    @Test
    public void drawerEntryOpensSectionAndLinkEntryOpensBrowser() {
        MainActivity activity = Host.launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Drives the navigation item as a tap would, without opening the drawer first.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_mental16, 0);
        Host.idle();
        // Runs the drawer's close animation so that isDrawerOpen reflects the result.
        Host.slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(Arrays.asList("Fertile window"), Host.rows(activity));

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_healf1, 0);
        Host.idle();
        assertEquals(Arrays.asList("Quando rivolgersi al medico"), Host.rows(activity));

        // A link entry starts a view intent instead of showing a list.
        activity.navigationView.getMenu().performIdentifierAction(R.id.youtube, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://www.youtube.com/playlist"));
    }

    /**
     * Closes the drawer without animation so that back reaches the root list, then returns the
     * MaterialDialog the back press opened, or null when it opened none. Comparing with the dialog
     * seen before is needed because getLatestDialog keeps returning an older dialog.
     */
    private static MaterialDialog backOnRootList(MainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest instanceof MaterialDialog ? (MaterialDialog) latest : null;
    }

    @Test
    public void backAsksForRatingOnEverySecondLaunch() {
        MainActivity first = Host.launch();
        // On the first launch the drawer is open, so this back press only closes it.
        first.onBackPressed();
        DrawerLayout drawer = (DrawerLayout) first.findViewById(R.id.drawer_layout);
        Host.slide(drawer);
        assertFalse("an open drawer is closed first", drawer.isDrawerOpen(GravityCompat.START));
        assertNull(backOnRootList(first));

        // Second launch: the count is now even, so back on the root list asks for a rating.
        MainActivity second = Host.launch();
        MaterialDialog dialog = backOnRootList(second);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // Four stars sends the user to the store page and keeps the activity running; three stars,
        // below, finishes it without starting anything.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.JalsaLix", shadowOf(second).getNextStartedActivity().getDataString());
        assertFalse(second.isFinishing());

        dialog = backOnRootList(second);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());

        // The third launch asks nothing; the fourth asks, and ticking the box before the negative
        // button finishes the activity.
        assertNull(backOnRootList(Host.launch()));
        MainActivity fourth = Host.launch();
        dialog = backOnRootList(fourth);
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(fourth.isFinishing());

        // Fifth and sixth launches: the sixth would ask, but the saved tick keeps the dialog away.
        Host.launch();
        assertNull("the ticked box stops it", backOnRootList(Host.launch()));
    }

    @Test
    public void backOnBackStackEntryAsksNothing() {
        Host.launch();
        MainActivity second = Host.launch();
        // On the second launch, which would ask on the root list, opening a section adds a back
        // stack entry, so back pops that entry instead of asking.
        second.navigationView.getMenu().performIdentifierAction(R.id.nav_plan, 0);
        Host.idle();
        assertNull(backOnRootList(second));
    }

    @Test
    public void fetchedFrequencySetsWhenRatingIsAsked() throws Exception {
        File server = File.createTempFile("remote-config", ".properties");
        // A frequency of 3 in the remote config makes the third launch ask instead of the second.
        Files.write(server.toPath(), "like_dialog_frequency=3\n".getBytes("UTF-8"));
        // The property points the config fetch at the temporary file; clearing it in finally keeps
        // the other tests on the default frequency.
        System.setProperty("remoteconfig.server", server.getPath());
        try {
            Host.launch();
            assertNull(backOnRootList(Host.launch()));
            assertNotNull(backOnRootList(Host.launch()));
        } finally {
            System.clearProperty("remoteconfig.server");
        }
    }

    @Test
    public void offlineInfoShowsOncePerActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before setup, so the activity sees none while it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        controller.setup();
        Host.idle();
        DialogFragment info = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("infoDialog");
        assertTrue(info.getDialog().isShowing());
        info.dismiss();
        // After dismissing and recreating, with the network still absent, no info dialog fragment
        // exists.
        controller.recreate();
        Host.idle();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("infoDialog"));
    }
}
