// Stand-in for the sign-in SDK's version constants (package b0 of the phone maker's account SDK, not served by any registry).
// The requests name the SDK as version 2.0.6.0; its numeric code is that version's digits.
package b0;

public final class SdkVersion {
    public static final String name = "2.0.6.0";
    public static final String code = name.replace(".", "");

    private SdkVersion() {
    }
}
