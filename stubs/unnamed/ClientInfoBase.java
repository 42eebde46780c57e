/*
 * Stand-in for datatransport's AndroidClientInfo, the abstract AutoValue type AndroidClientInfo
 * implements.
 */
package unnamed;

public abstract class ClientInfoBase {
}
