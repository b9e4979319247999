/*
 * Attaches IpAddressInputFilter to a preference's edit field when the field is bound, so typed
 * text is limited to IPv4 form.
 */
package app.remote.controls;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

public class IpAddressPreferenceHelper implements EditTextPreference.OnBindEditTextListener {

    public IpAddressPreferenceHelper(SettingsFragment settingsFragment) {
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public void onBindEditText(EditText editText) {
        // setFilters replaces any filters already on the field with this single one.
        editText.setFilters(new InputFilter[]{new IpAddressInputFilter(this)});
    }
}
