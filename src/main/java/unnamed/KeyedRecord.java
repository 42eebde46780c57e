/*
 * Immutable record copied from a RecordBuilder, whose equals and hashCode depend only on name,
 * kind, label and details.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedRecord {
    public final String name;
    public final RecordKind kind;
    public final String label;
    public final RecordDetails details;

    public KeyedRecord(final RecordBuilder builder) {
        this.name = (String) builder.name;
        this.kind = (RecordKind) builder.kind;
        this.label = (String) builder.label;
        this.details = (RecordDetails) builder.details;
    }

    @Override
    public final boolean equals(final Object o) {
        // The equal(null, null) terms always hold, so equality rests on the four fields alone.
        return this == o || (o instanceof KeyedRecord && EqualityUtil.equal(this.name, ((KeyedRecord)o).name) && EqualityUtil.equal(null, null) && EqualityUtil.equal(this.kind, ((KeyedRecord)o).kind) && EqualityUtil.equal(null, null) && EqualityUtil.equal(this.label, ((KeyedRecord)o).label) && EqualityUtil.equal(this.details, ((KeyedRecord)o).details) && EqualityUtil.equal(null, null) && EqualityUtil.equal(null, null) && EqualityUtil.equal(null, null));
    }

    @Override
    public final int hashCode() {
        // The null slots are the same for every record, so two records equal by their four fields
        // always get the same hash.
        return Arrays.hashCode(new Object[] { this.name, null, this.kind, null, this.label, this.details, null, null, null });
    }
}
