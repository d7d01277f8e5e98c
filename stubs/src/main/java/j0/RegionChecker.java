// Stand-in for the account SDK's region check (package j0 of the phone maker's sign-in SDK, not served by any registry).
// The region comes from the overseas build property.
package j0;

import android.os.FtBuild;

public class RegionChecker {
    private static final RegionChecker INSTANCE = new RegionChecker();

    public static RegionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isOverseas() {
        return FtBuild.isOverSeas();
    }
}
