/*
 * Checks the order in which DataCollectionConfig settles whether data collection is on. A Boolean
 * stored under the flag in the device-protected preferences named after the app comes first, the
 * manifest meta-data next, and true holds when neither exists.
 */
package app.datacollection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionConfigTest {
    private static final String FLAG = "firebase_data_collection_default_enabled";
    private final Context context = RuntimeEnvironment.getApplication();
    // The flag is stored in device-protected storage, readable before the user unlocks.
    private final Context storage = context.createDeviceProtectedStorageContext();

    /**
     * Replaces the package's whole meta-data Bundle in Robolectric's package info, so the flag is
     * its only entry.
     */
    private void manifestSays(boolean enabled) {
        Bundle metaData = new Bundle();
        metaData.putBoolean(FLAG, enabled);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * Reads the preferences file "com.google.firebase.common.prefs:" plus name, as the tests'
     * writes show, through a new config on each call.
     */
    private boolean enabled(String name) {
        return new DataCollectionConfig(context, name, null).dataCollectionEnabled.get();
    }

    @Test
    public void storedPreferenceWinsOverTheManifest() {
        manifestSays(true);
        storage.getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit().putBoolean(FLAG, false).commit();
        assertFalse(enabled("app"));
    }

    @Test
    public void manifestDecidesWithoutAPreferenceAndTrueWithoutEither() {
        assertTrue(enabled("app"));
        manifestSays(false);
        assertFalse(enabled("app"));
        // Written under "other", so it cannot affect "app"; it turns "other" on even though the
        // manifest now says false.
        storage.getSharedPreferences("com.google.firebase.common.prefs:other", 0).edit().putBoolean(FLAG, true).commit();
        assertTrue(enabled("other"));
    }
}
