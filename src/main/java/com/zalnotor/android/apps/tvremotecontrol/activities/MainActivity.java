/*
 * Turns the phone into a Wi-Fi TV remote. Four control fragments report each press as a string,
 * and the activity posts it as a form command to a CGI endpoint on the host stored under the
 * ipAddress preference. onCreate must run first: it builds the banner view, adds the four
 * fragments, reads the host and registers for preference changes, so a host changed in settings
 * applies to the next press. The adView field it creates is then driven by onPause, onResume and
 * onDestroy. Menu items and the back key open confirmation dialogs for power-off and exit.
 */
package com.zalnotor.android.apps.tvremotecontrol.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import b.b.b.a.a.e;
import b.b.b.a.a.g;
import b.b.b.a.a.m;
import b.b.b.a.f.a.of2;
import b.b.b.a.f.a.se2;
import app.remote.controls.ColorButtonsFragment;
import app.remote.controls.DirectionFragment;
import app.remote.controls.MainControlsFragment;
import app.remote.controls.NumberPadFragment;

import com.zalnotor.android.apps.foxtvremote.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements all four fragment callback interfaces so each fragment can hand its presses back to
 * this activity, plus the preference listener that keeps ipAddress current.
 */
public class MainActivity extends AppCompatActivity implements ColorButtonsFragment.OnColorButtonPressedListener,
        NumberPadFragment.OnNumberPressedListener,
        MainControlsFragment.OnMainControlListener,
        DirectionFragment.OnDirectionPressedListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Host part of the command URL. It is filled in onCreate from preferences, replaced by
     * onSharedPreferenceChanged, and read only when sendKeyCommand builds a request, so a change
     * applies from the next press on.
     */
    public String ipAddress;

    /**
     * Posts one key press to the TV and returns at once. Each call builds and starts a fresh
     * Volley queue, then adds a single POST whose body is a pre-built form string. For code
     * "Power" the body is funcname=PressButton&funcpara=Power, sent to the current ipAddress
     * followed by the fixed /cgi-bin/bbii.cgi path.
     */
    public void sendKeyCommand(final String code) {
        // Build a request queue backed by a disk cache in the app's cache folder
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // The queue's dispatcher threads must be running for the request added at the end to be
        // sent, and the network work happens on those threads rather than the UI thread.
        queue.start();

        String url;
        final String postUrl;
        final String body;
        String funcname = "PressButton";
        String funcpara = code;
        url = "http://";
        postUrl = url + ipAddress + "/cgi-bin/bbii.cgi";
        // Parameter names and order are fixed; only funcpara varies, and it is taken directly from
        // the caller's string.
        body = "funcname=" + funcname + "&funcpara=" + funcpara;
        Log.i("MainActivity",String.format("Post url: %s, funcname: %s, funcpara: %s",postUrl,funcname,funcpara));
        // Both listeners are empty, so the response and any failure, such as an unreachable host
        // or a timeout, are discarded and the user gets no feedback.
        StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                new Response.Listener<String>() { public void onResponse(String response) {} },
                new Response.ErrorListener() { public void onErrorResponse(VolleyError error) {} }) {
            // getBody is overridden so Volley sends this ready-made string instead of building a
            // body from getParams, and the content type below tells the server to parse it as a
            // form.
            @Override
            public byte[] getBody() {
                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

            @Override
            public String getParamsEncoding() {
                return "utf-8";
            }
        };

        queue.add(postRequest);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_main_screen);

        // Configure the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);


      //Banner Ad
        //Test admob
        List<String> testDeviceIds = Arrays.asList("0011A9650A834E424E40859AAE77DF33",
                "E39C7CB1199974CA4DF51FE39A16372C", "F6642550862DAEC6F114C84D305E9F2A",
                "BAC87072B212158391B7C39A5383EBE0", "10CB4524CF8896DC945E4B263EF18D10",
                "770E16244B81BCFFF87335A72F52B5A3", "3EF16811B0BF91171D422187DE3F5991",
                "5A2CF4A6B59489E1A49FF9BE0D5DAF18", "2C2ACDC7EA68D9EFF9C1328AD046B0B8",
                "A7811D5824F68E5A1F5E0B5BAFE36A4B");
        ArrayList<String> deviceIdList = new ArrayList<>();
        deviceIdList.addAll(testDeviceIds);
        m requestConfiguration = new m(-1, -1, null, deviceIdList, null);
        // Apply the request configuration and push it to the ads service when it changed
        se2 adsSettings = se2.b();
        // The previous configuration is kept only to compare against the new one. The push below
        // happens only when adsSettings.a_5 is non-null and the a or b value changed; otherwise
        // the new configuration is just stored in adsSettings.c.
        m previousConfiguration = adsSettings.c;
        adsSettings.c = requestConfiguration;
        if (adsSettings.a_5 != null && (previousConfiguration.a != requestConfiguration.a
                || previousConfiguration.b != requestConfiguration.b)) {
            try {
                adsSettings.a_5.a(new of2(requestConfiguration));
            } catch (RemoteException exception) {
                // A RemoteException is logged and swallowed, so onCreate carries on to set up the
                // banner and the remote controls.
                b.b.b.a.c.q.d.c("Unable to set request configuration parcel.", exception);
            }
        }

        se2.b().a(this, null, null);
        adView = new g(this);
        adView.setAdSize(e.l);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.ad_layout);

        // Add the AdView to it
        adContainer.addView(adView);

        // Request a Banner Ad
        b.b.b.a.a.d.a_2 builder = new b.b.b.a.a.d.a_2();
        b.b.b.a.a.d adRequest = new b.b.b.a.a.d(builder, null);
        adView.a(adRequest);



        // Each control fragment goes into its own container from the new_main_screen layout, one
        // transaction per fragment. setContentView must come first so those container ids exist.
        FragmentManager fragmentManager = getSupportFragmentManager();

        //Create Instance of nuber pad fragment
        NumberPadFragment mNumberPadFragment = new NumberPadFragment();

        //Create Instance of main controls fragment
        MainControlsFragment mMainControlsFragment = new MainControlsFragment();

        //Create instance of color buttons fragment
        ColorButtonsFragment mColorButtonsFragment = new ColorButtonsFragment();

        //Create instance of direction fragment
        DirectionFragment mDirectionFragment = new DirectionFragment();

        FragmentTransaction cbtrans = fragmentManager.beginTransaction();
        cbtrans.add(R.id.fragment_color_buttons, mColorButtonsFragment);
        cbtrans.commit();

        FragmentTransaction numbtrans = fragmentManager.beginTransaction();
        numbtrans.add(R.id.fragment_numbers, mNumberPadFragment);
        numbtrans.commit();

        FragmentTransaction mcbtrans = fragmentManager.beginTransaction();
        mcbtrans.add(R.id.fragment_main_controls, mMainControlsFragment);
        mcbtrans.commit();

        FragmentTransaction dirbtrans = fragmentManager.beginTransaction();
        dirbtrans.add(R.id.fragment_direction_buttons, mDirectionFragment);
        dirbtrans.commit();

     SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
     // Read before the listener is registered, so the field holds the stored host, or the default,
     // even if no change event ever fires.
     ipAddress = sharedPreferences.getString("ipAddress", "192.168.1.100");
     sharedPreferences.registerOnSharedPreferenceChangeListener(this);


        //Check internet connecttion
        ConnectivityManager cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            // API 23 and later check the active network's capabilities, while older releases fall
            // back to NetworkInfo. Either way isConnected is true only when the active network is
            // Wi-Fi, so a phone on mobile data alone also gets the warning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                    isConnected = networkCapabilities != null &&
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            } else {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                isConnected = netInfo != null && netInfo.isConnected() &&
                        netInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        if(!isConnected){
            // This is only a warning: the activity still loads and presses are still sent.
            Toast.makeText(MainActivity.this, getResources().getString(R.string.toast_network_is_not_connected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The four fragment callbacks all forward the pressed control's string unchanged to
     * sendKeyCommand, so that string is what reaches the TV as funcpara.
     */
    @Override
    public void onDirectionPressed(String compTitle) {
        sendKeyCommand(compTitle);
    }

    @Override
    public void onNumberPressed(String compTitle) {
        sendKeyCommand(compTitle);
    }

    @Override
    public void onMainControlPressed(String compTitle) {
        sendKeyCommand(compTitle);
    }

    @Override
    public void onColorButtonPressed(String compTitle) {
        sendKeyCommand(compTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }


    //Admob
    @Override
    public void onDestroy() {
        // Unregistered here to match the registration in onCreate, so preference changes stop
        // reaching this activity once it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        adView.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.c();
    }

    /**
     * Created in onCreate. onPause, onResume and onDestroy call into it, so they rely on onCreate
     * having run.
     */
    public g adView;



    // Menu item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        Intent browserIntent;
        String url;
        // Each case starts an activity or shows a dialog, and every branch, including default,
        // returns false.
        switch (item.getItemId()) {
            // A host edited in SettingsActivity comes back through onSharedPreferenceChanged, not
            // through an activity result.
            case R.id.menu_settings:
                Intent i = new Intent(this, SettingsActivity.class);
                startActivity(i);
                return false;
            // The privacy policy and terms cases differ only in the page address. Each opens its
            // page with an ACTION_VIEW intent, which the system routes to a browser.
            case R.id.privacy_policy:
                //create intent of the browser
                browserIntent = new Intent(Intent.ACTION_VIEW);
                url = "https://remote-app.example/wifi-tv-remote/tv_privacypolicy";
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return false;
            case R.id.tac:
                browserIntent = new Intent(Intent.ACTION_VIEW);
                url = "https://remote-app.example/wifi-tv-remote/tv_termsandconditions";
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return false;
            case R.id.menu_o_programu:
                AlertDialog.Builder dialogAbout = new AlertDialog.Builder(this)
                .setIcon(R.drawable.rem_control_icon)
                .setMessage(R.string.tvAbout);
                AlertDialog dialog1 = dialogAbout.create();
                dialog1.show();
                return false;
            // Power-off asks first. Only Yes sends the Power command, through the same path as a
            // button press, and No just lets the dialog close.
            case R.id.menu_tv_off:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("Turn off TV?");
                builder.setPositiveButton("Yes", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sendKeyCommand("Power");
                            }

                        });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
    /*on press of cancel button it will close the dialog*/
                    }
                });
                builder.show();


                return false;
            // Exit and the back key show the same yes/no dialog, and Yes calls finish on this
            // activity.
            case R.id.menu_exit_app:
                AlertDialog.Builder builderexit = new AlertDialog.Builder(this);

                builderexit.setTitle(getResources().getString(R.string.app_name));
                builderexit.setMessage(getResources().getString(R.string.exit_dialog));

                builderexit.setPositiveButton(getResources().getString(R.string.yes), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                builderexit.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
    /*on press of cancel button it will close the dialog*/
                    }
                });

                builderexit.show();
                return false;

            default:
                return false;
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the ipAddress key matters here; other preference changes are ignored.
        if (key.equals("ipAddress")){
            ipAddress = sharedPreferences.getString("ipAddress", "192.168.1.100");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is replaced by the exit dialog and consumed by returning true, so the
        // activity closes only through Yes. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.exit_dialog));

            builder.setPositiveButton(getResources().getString(R.string.yes), new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }

                    });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
    /*on press of cancel button it will close the dialog*/
                }
            });
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
