// Stand-in for the ad SDK's RequestConfiguration, which is not served: it keeps the two tags that
// the code compares and the test device ids.
package b.b.b.a.a;

import java.util.List;

public class m {
    public final int a;
    public final int b;
    public final List<String> d;

    public m(int a, int b, String c, List<String> d, Object e) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
