/*
 * A Route value for the main screen, identified by driver epoch, window lifetime, window id and
 * package name. screen is always Screen.MAIN. equals compares the epoch and lifetime objects by
 * identity, but compares the package name by value.
 */
package unnamed;

public final class MainRoute implements Route {
    public final Object driverEpoch;
    public final Object windowLifetime;
    public final int windowId;
    public final String packageName;
    public final Screen screen;

    public MainRoute(int i, Object obj, Object obj2, String str) {
        this.driverEpoch = obj;
        this.windowLifetime = obj2;
        this.windowId = i;
        this.packageName = str;
        this.screen = Screen.MAIN;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainRoute)) {
            return false;
        }
        MainRoute mainRoute = (MainRoute) obj;
        // Identity comparison: two distinct epoch objects make routes unequal even if those
        // objects would report themselves equal.
        if (this.driverEpoch != mainRoute.driverEpoch) {
            return false;
        }
        if (this.windowLifetime != mainRoute.windowLifetime) {
            return false;
        }
        return this.windowId == mainRoute.windowId && Checks.areEqual(this.packageName, mainRoute.packageName);
    }

    public final Screen getScreen() {
        return this.screen;
    }

    public final int hashCode() {
        // Starts from (driverEpoch.hashCode() * 31 + windowLifetime.hashCode()) * 31, passes that
        // with windowId to Logger.mixHash, and adds packageName's hash. All three objects are
        // dereferenced, so hashing needs them non-null.
        return this.packageName.hashCode() + Logger.mixHash(this.windowId, (this.windowLifetime.hashCode() + (this.driverEpoch.hashCode() * 31)) * 31, 31);
    }

    public final String toString() {
        return "Main(driverEpoch=" + this.driverEpoch + ", windowLifetime=" + this.windowLifetime + ", windowId=" + this.windowId + ", packageName=" + this.packageName + ')';
    }
}
