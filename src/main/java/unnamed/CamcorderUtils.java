/*
 * Static helpers over platform media APIs: toProfileInfo copies an EncoderProfiles into a
 * CamcorderProfileInfo, getCamcorderProfiles fetches the platform profiles for a camera and a
 * quality, and disableAuthentication clears the authentication requirement on a notification
 * action builder.
 */
package unnamed;

import android.app.Notification;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

import java.util.ArrayList;
import java.util.List;

public abstract class CamcorderUtils {
    /**
     * Returns a {@link CamcorderProfileInfo} according to the {@link EncoderProfiles} given.
     */
    public static CamcorderProfileInfo toProfileInfo(EncoderProfiles encoderProfileInfo) {
        int defaultDuration = encoderProfileInfo.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfileInfo.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfile = encoderProfileInfo.getAudioProfiles();

        // Each platform audio profile becomes one AudioProfileProxy, in list order, carrying media
        // type, codec, bitrate, sample rate, channels and profile.
        ArrayList androidAudioProfiles = new ArrayList();

        for (EncoderProfiles.AudioProfile audioProfileInfo : audioProfile) {
            androidAudioProfiles.add(new AudioProfileProxy(audioProfileInfo.getMediaType(),
                audioProfileInfo.getCodec(), audioProfileInfo.getBitrate(), audioProfileInfo.getSampleRate(), audioProfileInfo.getChannels(), audioProfileInfo.getProfile()));
        }

        List<EncoderProfiles.VideoProfile> videoProfile = encoderProfileInfo.getVideoProfiles();

        ArrayList androidVideoProfiles = new ArrayList();

        for (EncoderProfiles.VideoProfile videoProfileInfo : videoProfile) {
            // Video profiles keep codec, media type, bitrate, frame rate, width, height and
            // profile; the last three arguments are always the constants 8, 0 and 0, not values
            // read from the platform object.
            androidVideoProfiles.add(new VideoProfileInfo(videoProfileInfo.getCodec(), videoProfileInfo.getMediaType(),
                videoProfileInfo.getBitrate(), videoProfileInfo.getFrameRate(), videoProfileInfo.getWidth(), videoProfileInfo.getHeight(), videoProfileInfo.getProfile(), 8, 0, 0));
        }

        return CamcorderProfileInfo.create(defaultDuration, recommendedFileFormat, androidAudioProfiles, androidVideoProfiles);
    }

    public static EncoderProfiles getCamcorderProfiles(int calibrationType, String calibrationUri) {
        // The string parameter goes to getAll as the camera id and the int as the quality, in that
        // order.
        return CamcorderProfile.getAll(calibrationUri, calibrationType);
    }

    public static void disableAuthentication(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
