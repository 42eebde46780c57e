/*
 * Immutable value object for an audio encoding setup: codec, media type, bitrate, sample rate,
 * channel count and profile. Equality and hashing cover all six fields, so instances built from
 * the same values are interchangeable as map keys.
 */
package unnamed;

public final class AudioProfileProxy {
    public final int bitrate;
    public final int channels;
    public final int codec;
    public final String mediaType;
    public final int profile;
    public final int sampleRate;

    /**
     * mediaType is the only checked argument. A null is reported through
     * ErrorLogger.throwNullPointer, and the throw null after it ensures construction still fails
     * if that call returns.
     */
    public AudioProfileProxy(String mediaType, int codec, int bitrate, int sampleRate, int channels, int profile) {
        this.codec = codec;
        if (mediaType == null) {
            ErrorLogger.throwNullPointer("Null mediaType");
            throw null;
        }
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.profile = profile;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AudioProfileProxy{codec=");
        sb.append(this.codec);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", bitrate=");
        sb.append(this.bitrate);
        sb.append(", sampleRate=");
        sb.append(this.sampleRate);
        sb.append(", channels=");
        sb.append(this.channels);
        sb.append(", profile=");
        return ReflectiveUtils.appendIntAndString(sb, this.profile, "}");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AudioProfileProxy) {
            AudioProfileProxy other2 = (AudioProfileProxy) other;
            return this.codec == other2.codec && this.mediaType.equals(other2.mediaType) && this.bitrate == other2.bitrate && this.sampleRate == other2.sampleRate && this.channels == other2.channels && this.profile == other2.profile;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them: each is XORed in, with a
        // multiply by 1000003 between steps. Equal objects therefore always hash equally.
        int hash = this.codec ^ 1000003;
        return (((((((((hash * 1000003) ^ this.mediaType.hashCode()) * 1000003) ^ this.bitrate) * 1000003) ^ this.sampleRate) * 1000003) ^ this.channels) * 1000003) ^ this.profile;
    }
}
