/*
 * Starts a service while keeping the device awake through a single shared, reference-counted wake
 * lock that is created on first use. All work happens under SYNC_LOCK, so concurrent callers
 * create the lock only once and see a consistent intent marker. Each intent is marked as wakeful
 * before the service starts, and the lock is acquired only for intents that were not marked
 * before.
 */
package app.wakeful;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gms.stats.WakeLock;

import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public final class WakefulServiceStarter {
    /**
     * Each acquire expires on its own after one minute, even if it is never released.
     */
    public static final long WAKE_LOCK_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1);
    public static final Object SYNC_LOCK = new Object();
    @GuardedBy("SYNC_LOCK")
    public static WakeLock wakeLock = null;

    // Starts the service and, unless the intent was already marked wakeful, holds a wake lock for a limited time.
    public static ComponentName startWakefulService(Context c, Intent intent) {
        synchronized (SYNC_LOCK) {
            // The wake lock is created lazily from the first caller's context and reused for every
            // later call.
            if (wakeLock == null) {
                wakeLock = new WakeLock(c, PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
                // With reference counting, each timed acquire counts separately, so the device
                // stays awake until every acquire has been released or has timed out.
                wakeLock.setReferenceCounted(true);
            }
            // The marker is read before it is set. An intent passed in a second time therefore
            // does not take a second acquire.
            boolean hasWakeLockExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName name = c.startService(intent);
            // If the service could not be found or started, no lock is taken and null is returned.
            if (name == null) {
                return null;
            }
            if (!hasWakeLockExtra) {
                wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
            }
            return name;
        }
    }
}
