/*
 * Input filter that only accepts edits leaving the field as a possibly unfinished dotted IPv4
 * address whose octets are each at most 255.
 */
package app.remote.controls;

import android.text.InputFilter;
import android.text.Spanned;

public class IpAddressInputFilter implements InputFilter {

    /**
     * The helper argument is not stored or used.
     */
    public IpAddressInputFilter(IpAddressPreferenceHelper ipAddressPreferenceHelper) {
    }

    // Rejects an edit unless the resulting text is a (partial) dotted IPv4 address with octets up to 255.
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When end equals start the edit inserts nothing, such as a deletion, and it is always
        // allowed.
        if (end > start) {
            String ipPrefix = dest.toString().substring(0, dstart);
            String ipSuffix = dest.toString().substring(dend);
            // This builds the text as it would look after the edit. For example, with "192.16" and
            // "8" typed at the end, the candidate is "192.168".
            String ip = ipPrefix + source.subSequence(start, end) + ipSuffix;
            String ipPattern = "^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?";
            if (!ip.matches(ipPattern)) {
                return "";
            }
            // A trailing dot such as "192." splits to just "192", because split drops trailing
            // empty strings, so parseInt never sees an empty part.
            String[] ipParts = ip.split("\\.");
            for (String part : ipParts) {
                // For example, "10.256" matches the pattern but fails here because 256 is greater
                // than 255.
                if (Integer.parseInt(part) > 255) {
                    return "";
                }
            }
            return null;
        }
        return null;
    }
}
