/*
 * Drives MainActivity end to end under Robolectric against a local HTTP server that answers the
 * TV's /cgi-bin/bbii.cgi path. Each test starts that server on a free port, launches the app
 * pointed at it through StartRemote.launch, and checks what reaches the server. Button presses,
 * menu items, confirmation dialogs, the settings editor, the Wi-Fi toast, the about dialog, the
 * web links and the ad banner's life cycle are covered. Requests arrive on the server's own
 * threads, so tests wait on the received queue with a timeout instead of reading it at once.
 */
package com.zalnotor.android.apps.tvremotecontrol.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;

import app.remote.controls.ColorButtonsFragment;
import app.remote.controls.DirectionFragment;
import app.remote.controls.MainControlsFragment;
import app.remote.controls.NumberPadFragment;
import app.remote.controls.SettingsFragment;
import b.b.b.a.a.g;
import b.b.b.a.f.a.se2;

import com.sun.net.httpserver.HttpServer;
import com.zalnotor.android.apps.foxtvremote.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of every recorded key press, as the handler builds it: method, a space, then the form
     * body up to the key name, e.g. "POST funcname=PressButton&funcpara=Num7".
     */
    private static final String KEY = "POST funcname=PressButton&funcpara=";
    /**
     * Filled by the server's handler threads and drained by the tests; poll on this queue can wait
     * for a request still in flight.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer tv;

    @Before
    public void startTv() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 means the system default.
        tv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tv.createContext("/cgi-bin/bbii.cgi", exchange -> {
            received.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 means no response body, so the headers complete the reply and close
            // ends the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        tv.start();
    }

    @After
    public void stopTv() {
        // A delay of 0 closes the server at once, without waiting for exchanges still running.
        tv.stop(0);
    }

    private MainActivity start() throws Exception {
        // The port differs for each server, so the stored TV address is written anew for every
        // test.
        return StartRemote.launch("127.0.0.1:" + tv.getAddress().getPort()).get();
    }

    /** Picks the item from the menu that the activity builds. */
    private static void select(MainActivity activity, int id) {
        // findItem below gives null if onCreateOptionsMenu adds no item with that id, and
        // onOptionsItemSelected then gets null.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    private static AlertDialog answer(int button) {
        // Acts on the most recent AlertDialog only, so callers must answer it before another
        // opens; idling the main looper runs the work the click posts before the test checks
        // results.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void mainScreenHoldsTheRemoteAndReadsTheIpAddress() throws Exception {
        MainActivity activity = start();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.fragment_color_buttons) instanceof ColorButtonsFragment);
        assertTrue(fragments.findFragmentById(R.id.fragment_numbers) instanceof NumberPadFragment);
        assertTrue(fragments.findFragmentById(R.id.fragment_main_controls) instanceof MainControlsFragment);
        assertTrue(fragments.findFragmentById(R.id.fragment_direction_buttons) instanceof DirectionFragment);
        // The title display flag must be cleared, so the action bar shows no title.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // ipAddress holds host and port exactly as stored, with no scheme added.
        assertEquals("127.0.0.1:" + tv.getAddress().getPort(), activity.ipAddress);
    }

    @Test
    public void aPressInEachFragmentReachesTheTv() throws Exception {
        MainActivity activity = start();
        // One press per fragment; the requests may arrive in any order, so they are compared as a
        // set.
        for (int id : new int[]{R.id.num7, R.id.volumeDown, R.id.epg, R.id.yellow}) {
            activity.findViewById(id).performClick();
        }
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // poll gives null after ten seconds without a request, which puts null in the set and
            // fails the comparison.
            keys.add(received.poll(10, TimeUnit.SECONDS));
        }
        // Each button id maps to the key name sent to the TV: num7 to Num7, volumeDown to
        // Vol_Down, epg to Epg, yellow to Yellow.
        assertEquals(new HashSet<>(Arrays.asList(KEY + "Num7", KEY + "Vol_Down", KEY + "Epg", KEY + "Yellow")), keys);
    }

    @Test
    public void settingsTakeOnlyAnIpAddressAndTheRemoteFollowsIt() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.menu_settings);
        // The settings item starts SettingsActivity, and the test builds that activity from the
        // very intent it was given.
        Intent next = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference preference = fragment.findPreference("ipAddress");
        // Clicking opens the editor as a DialogFragment under androidx.preference's dialog tag;
        // idling lets that fragment transaction run before the lookup.
        preference.performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment editor = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        EditText edit = editor.getDialog().findViewById(android.R.id.edit);
        // Each refused text leaves the field empty: a part above 255, an empty part between dots,
        // and a letter.
        for (String refused : new String[]{"300", "1..2", "a"}) {
            edit.setText(refused);
            assertEquals("", edit.getText().toString());
        }
        // Appending "0.0.256" to "10." would give a part above 255, so the whole append is refused
        // and "10." stays.
        edit.setText("10.");
        edit.append("0.0.256");
        assertEquals("10.", edit.getText().toString());
        edit.setText("127.0.0.1");
        assertEquals("127.0.0.1", edit.getText().toString());
        ((androidx.appcompat.app.AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("127.0.0.1", activity.ipAddress);

        // Writing an unrelated key must leave ipAddress alone, so the activity reacts to the
        // ipAddress key only.
        activity.ipAddress = "kept";
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("other", "x").commit();
        assertEquals("kept", activity.ipAddress);
    }

    @Test
    public void turningTheTvOffAsksFirst() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.menu_tv_off);
        // Cancel sends nothing: poll waits one second and gets null.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(received.poll(1, TimeUnit.SECONDS));
        select(activity, R.id.menu_tv_off);
        // Only the confirmed dialog sends Power to the TV.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "Power", received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void exitAndBackAskFirst() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.menu_exit_app);
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.exit_dialog), shadowOf(dialog).getMessage());
        assertFalse(activity.isFinishing());
        // Back is consumed (onKeyDown returns true) and opens the same exit dialog as the menu
        // item.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.exit_dialog), shadowOf(dialog).getMessage());
        // The activity starts finishing only after the positive button.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheIconAndText() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.menu_o_programu);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tvAbout), shadowOf(dialog).getMessage());
        // Compares the icon's resource id given to the dialog, not a drawable.
        assertEquals(R.drawable.rem_control_icon, shadowOf(dialog).getIconId());
    }

    @Test
    public void privacyPolicyAndTermsOpenTheirPages() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.privacy_policy);
        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // terms page.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://remote-app.example/wifi-tv-remote/tv_privacypolicy", intent.getDataString());
        select(activity, R.id.tac);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://remote-app.example/wifi-tv-remote/tv_termsandconditions", intent.getDataString());
    }

    @Test
    public void warnsOnlyWithoutWifi() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int transport : new int[]{NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI}) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
            // The active network gets only the transport under test, so the activity sees a
            // cellular-only network first, then a Wi-Fi-only one.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            // Clears earlier toasts so that getLatestToast reflects only this launch.
            ShadowToast.reset();
            // A fresh launch on each pass, since the toast is expected during start-up.
            MainActivity activity = start();
            if (transport == NetworkCapabilities.TRANSPORT_WIFI) {
                assertNull(ShadowToast.getLatestToast());
            } else {
                assertEquals(activity.getString(R.string.toast_network_is_not_connected), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void adBannerFollowsTheActivity() throws Exception {
        ActivityController<MainActivity> controller = StartRemote.launch("127.0.0.1:" + tv.getAddress().getPort());
        // The banner is the first child of ad_layout; here that is the view g, which records its
        // calls.
        g adView = (g) ((ViewGroup) controller.get().findViewById(R.id.ad_layout)).getChildAt(0);
        // After setup the ad has been loaded once and then resumed.
        assertEquals(Arrays.asList("load", "resume"), adView.calls);
        // The activity must have replaced the singleton's request configuration with one whose
        // list d holds ten entries; the default list in se2 is empty.
        assertEquals(10, se2.b().c.d.size());
        controller.pause().stop().destroy();
        // Pause and destroy reach the ad in order, while stop adds no call.
        assertEquals(Arrays.asList("load", "resume", "pause", "destroy"), adView.calls);
    }
}
