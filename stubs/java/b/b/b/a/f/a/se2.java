// Stand-in for the ad SDK's settings singleton, which is not served: it keeps the request
// configuration; no ad service is rebuilt, so a_5, the bound service, stays null and
// initialising does nothing.
package b.b.b.a.f.a;

import android.content.Context;
import android.os.RemoteException;

import b.b.b.a.a.m;

import java.util.ArrayList;

public class se2 {
    private static final se2 INSTANCE = new se2();

    public m c = new m(-1, -1, null, new ArrayList<String>(), null);
    public Service a_5;

    public interface Service {
        void a(of2 parcel) throws RemoteException;
    }

    public static se2 b() {
        return INSTANCE;
    }

    public void a(Context context, String applicationCode, Object listener) {
    }
}
