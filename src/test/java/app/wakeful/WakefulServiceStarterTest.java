/*
 * Checks WakefulServiceStarter.startWakefulService. It starts the service, returns the component
 * that the start reports, and sends the intent with the wakeful extra set while a wake lock is
 * held. An intent that already carries the extra, or a start that finds no service, acquires no
 * lock.
 */
package app.wakeful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WakefulServiceStarterTest {
    private static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent intent = new Intent().setComponent(new ComponentName(app, "app.Service"));

    @Before
    public void newLock() {
        // wakeLock is static, so clearing it keeps a lock left by an earlier test out of this one.
        WakefulServiceStarter.wakeLock = null;
    }

    @Test
    public void startsTheServiceWakefulUnderALock() {
        assertEquals(intent.getComponent(), WakefulServiceStarter.startWakefulService(app, intent));
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(WAKEFUL, false));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
    }

    @Test
    public void noNewLockForAWakefulIntentNorWhenNoServiceMatches() {
        intent.putExtra(WAKEFUL, true);
        assertEquals(intent.getComponent(), WakefulServiceStarter.startWakefulService(app, intent));
        // Zero acquisitions: an intent that already carries the wakeful extra is started without
        // taking the lock.
        assertEquals(0, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
        // A startService that returns null is what the platform does when no service matches the
        // intent.
        ContextWrapper noService = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                return null;
            }
        };
        // The starter passes that null back and still acquires nothing.
        assertNull(WakefulServiceStarter.startWakefulService(noService, new Intent()));
        assertEquals(0, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
    }
}
