// Stand-in for the ad SDK's AdRequest and its builder, which are not served: they carry nothing.
package b.b.b.a.a;

public class d {
    public d(a_2 builder, Object extras) {
    }

    public static class a_2 {
    }
}
