/*
 * What KeepFileScanner found: too little space (InsufficientSpaceResult) or a finished scan
 * (UnreadableResult).
 */
package unnamed;

public abstract class KeepScanResult {
}
