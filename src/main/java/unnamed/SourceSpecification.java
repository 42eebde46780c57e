/*
 * Value holder pairing a capture source type with a camera spec. It provides equality, hashing and
 * a text form over both fields.
 */
package unnamed;

public final class SourceSpecification {
    public final CaptureSource type;
    public final CameraSpec camera;

    public SourceSpecification(CaptureSource type, CameraSpec camera) {
        this.type = type;
        this.camera = camera;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null) {
            Class cl0 = other.getClass();
            // Requires the exact class before comparing, then compares both fields through
            // ObjectUtils.equal.
            if (cl0.equals(SourceSpecification.class)) {
                if (this == other) {
                    return true;
                }
                SourceSpecification o = (SourceSpecification) other;
                boolean f0 = ObjectUtils.equal(this.type, o.type)
                    && ObjectUtils.equal(this.camera, o.camera);
                return f0;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with the class hash, then folds in type and camera in turn as (acc *
        // 31 + hash). Equal objects therefore hash alike, and field order matters.
        int result = SourceSpecification.class.hashCode() * 31;
        result = (result + ObjectUtils.hash(this.type)) * 31;
        return result + ObjectUtils.hash(this.camera);
    }

    @Override
    public final String toString() {
        return "SourceSpecification(type=" + this.type + ", camera=" + this.camera + ")";
    }
}
