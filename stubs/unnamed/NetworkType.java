/*
 * Stand-in for datatransport's NetworkConnectionInfo.NetworkType (its values are not used here).
 */
package unnamed;

public enum NetworkType {
}
