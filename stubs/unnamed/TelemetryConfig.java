/*
 * Stands for a message type of the library PhoneProtoMessage comes from, which is not in the tree;
 * PhoneProtoMessage names it only as a field's type.
 */
package unnamed;

public final class TelemetryConfig {
}
