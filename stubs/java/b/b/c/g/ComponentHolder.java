// Stand-in for the component holder that the Firebase SDK hands to DataCollectionConfig, which is
// not served here: only a parameter type.
package b.b.c.g;

public class ComponentHolder {
}
