/*
 * Stand-in for datatransport's NetworkConnectionInfo, the abstract AutoValue type NetworkInfoValue
 * implements and LogEvent carries.
 */
package unnamed;

public abstract class ConnectionInfo {
}
