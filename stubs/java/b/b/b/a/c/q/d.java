// Stand-in for the ad SDK's log helper, which is not served: it logs an error.
package b.b.b.a.c.q;

import android.util.Log;

public class d {
    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
