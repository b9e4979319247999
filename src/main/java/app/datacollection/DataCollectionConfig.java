/*
 * Decides whether data collection starts out enabled and keeps that flag in an AtomicBoolean that
 * other code can read or change. The constructor picks a storage context, opens a preferences file
 * named after the given options name, and uses a stored boolean if one exists. Otherwise it calls
 * readAutoDataCollectionEnabled, which reads a manifest meta-data flag and falls back to true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import b.b.c.g.ComponentHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionConfig {
    public final AtomicBoolean dataCollectionEnabled;
    public final SharedPreferences sharedPreferences;
    public final Context storageContext;

    public DataCollectionConfig(Context context, String firebaseOptionsName, ComponentHolder componentHolder) {
        // Before API 24, or when the context is already device-protected, the given context is
        // used as is. Otherwise a device-protected storage context is created, so the preferences
        // can be read before the user first unlocks the device.
        this.storageContext = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || ContextCompat.isDeviceProtectedStorage(context)) ? context : ContextCompat.createDeviceProtectedStorageContext(context);
        this.sharedPreferences = this.storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + firebaseOptionsName, Context.MODE_PRIVATE);
        // The stored preference takes precedence over the manifest. The default of true passed to
        // getBoolean never applies, because contains() has already confirmed the key exists.
        boolean dataCollectionDefaultEnabled = this.sharedPreferences.contains("firebase_data_collection_default_enabled") ? this.sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true) : readAutoDataCollectionEnabled();
        this.dataCollectionEnabled = new AtomicBoolean(dataCollectionDefaultEnabled);
    }

    /**
     * Returns true when the PackageManager is null, the package is not found, there is no
     * meta-data, or the key is absent.
     */
    private boolean readAutoDataCollectionEnabled() {
        try {
            PackageManager packageManager = this.storageContext.getPackageManager();
            if (packageManager == null) {
                return true;
            }
            ApplicationInfo appInfo = packageManager.getApplicationInfo(this.storageContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null || !appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                return true;
            }
            return appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
