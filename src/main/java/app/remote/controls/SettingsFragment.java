/*
 * Loads the preferences XML and has IpAddressPreferenceHelper set up the ipAddress edit field each
 * time its dialog binds that field.
 */
package app.remote.controls;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.zalnotor.android.apps.foxtvremote.R;

/**
 * The settings screen: the TV's IP address, whose editor takes only (partial) IPv4 addresses.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // findPreference gives null if the XML lacks the "ipAddress" key, and the next line would
        // then throw.
        EditTextPreference ipAddressPreference = findPreference("ipAddress");
        ipAddressPreference.setOnBindEditTextListener(new IpAddressPreferenceHelper(this));
    }
}
