/*
 * Stand-in for CameraX's ImmutableEncoderProfilesProxy (CameraX isn't served): the default duration,
 * the recommended file format and the audio and video profiles of one camcorder quality.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CamcorderProfileInfo {
    public final int defaultDurationSeconds;
    public final int recommendedFileFormat;
    public final List audioProfiles;
    public final List videoProfiles;

    private CamcorderProfileInfo(int defaultDurationSeconds, int recommendedFileFormat, List audioProfiles,
            List videoProfiles) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    public static CamcorderProfileInfo create(int defaultDurationSeconds, int recommendedFileFormat,
            List audioProfiles, List videoProfiles) {
        return new CamcorderProfileInfo(defaultDurationSeconds, recommendedFileFormat,
                Collections.unmodifiableList(audioProfiles), Collections.unmodifiableList(videoProfiles));
    }
}
