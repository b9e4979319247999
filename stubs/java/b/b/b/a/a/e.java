// Stand-in for the ad SDK's AdSize, which is not served: only the banner size that the code names.
package b.b.b.a.a;

public class e {
    public static final e l = new e();
}
