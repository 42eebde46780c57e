/*
 * Immutable log event value with wall-clock and uptime timestamps, an event code, a source
 * extension as bytes or JSON text, a timezone offset and connection info, plus value-based equals,
 * hashCode and toString.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final ConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, ConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEventBase) {
            LogEventBase base = (LogEventBase) obj;
            LogEvent other = (LogEvent) base;
            Integer code = this.eventCode;
            // eventCode, the JSON text and connection info may be null and are compared
            // null-safely, so a null matches only another null.
            if (this.eventTimeMs == other.eventTimeMs && (code != null ? code.equals(other.eventCode) : other.eventCode == null) && this.eventUptimeMs == other.eventUptimeMs) {
                // The byte array is compared by content with Arrays.equals, so two events holding
                // distinct arrays with the same bytes are equal; two null arrays also match.
                if (Arrays.equals(this.sourceExtension, base instanceof LogEvent ? ((LogEvent) base).sourceExtension : other.sourceExtension)) {
                    String json = this.sourceExtensionJsonProto3;
                    if (json != null ? json.equals(other.sourceExtensionJsonProto3) : other.sourceExtensionJsonProto3 == null) {
                        if (this.timezoneOffsetSeconds == other.timezoneOffsetSeconds) {
                            ConnectionInfo info = this.networkConnectionInfo;
                            ConnectionInfo otherInfo = other.networkConnectionInfo;
                            if (info != null ? info.equals(otherInfo) : otherInfo == null) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        // Each long is folded to an int as the XOR of its high and low halves: for eventTimeMs
        // 0x100000002 that is 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3. Null fields
        // contribute 0, and each step multiplies by 1000003 before XORing the next field.
        int hashCode = ((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.hashCode hashes the bytes' contents, which keeps the hash consistent with the
        // content comparison in equals.
        int hashCode2 = (((hashCode ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int hashCode3 = json == null ? 0 : json.hashCode();
        long offsetSeconds = this.timezoneOffsetSeconds;
        int hashCode4 = (((hashCode2 ^ hashCode3) * 1000003) ^ ((int) (offsetSeconds ^ (offsetSeconds >>> 32)))) * 1000003;
        ConnectionInfo info = this.networkConnectionInfo;
        return hashCode4 ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Arrays.toString lists the bytes, for example [1, 2], rather than printing the array's
        // identity.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}
