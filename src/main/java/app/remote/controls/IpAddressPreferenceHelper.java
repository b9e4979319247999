package app.remote.controls;

import androidx.preference.EditTextPreference;

public class IpAddressPreferenceHelper implements EditTextPreference.OnBindEditTextListener {

    /**
     * The fragment argument is not kept.
     */
    public IpAddressPreferenceHelper(SettingsFragment settingsFragment) {
    }
}
