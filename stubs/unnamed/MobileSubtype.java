/*
 * Stand-in for datatransport's NetworkConnectionInfo.MobileSubtype (its values are not used here).
 */
package unnamed;

public enum MobileSubtype {
}
