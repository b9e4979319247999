// Stand-in for the ad SDK's request configuration parcel, which is not served.
package b.b.b.a.f.a;

import b.b.b.a.a.m;

public class of2 {
    public final m a;

    public of2(m a) {
        this.a = a;
    }
}
