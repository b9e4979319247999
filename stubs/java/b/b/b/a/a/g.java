// Stand-in for the ad SDK's AdView, which is not served: a plain, empty View; no ad service is
// rebuilt. It keeps the last of its load, pause, resume and destroy calls in state.
package b.b.b.a.a;

import android.content.Context;
import android.view.View;

public class g extends View {
    public String state;

    public g(Context context) {
        super(context);
    }

    public void setAdSize(e adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(d adRequest) {
        state = "loaded";
    }

    public void a() {
        state = "destroyed";
    }

    public void b() {
        state = "paused";
    }

    public void c() {
        state = "resumed";
    }
}
