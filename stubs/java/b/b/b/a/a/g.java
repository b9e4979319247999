// Stand-in for the ad SDK's AdView, which is not served: a plain, empty View; no ad service is
// rebuilt. It lists its load, pause, resume and destroy calls in calls.
package b.b.b.a.a;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class g extends View {
    public final List<String> calls = new ArrayList<>();

    public g(Context context) {
        super(context);
    }

    /**
     * Drops the size; AdView in the SDK keeps it and refuses a second one.
     */
    public void setAdSize(e adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(d adRequest) {
        calls.add("load");
    }

    public void a() {
        calls.add("destroy");
    }

    public void b() {
        calls.add("pause");
    }

    public void c() {
        calls.add("resume");
    }
}
