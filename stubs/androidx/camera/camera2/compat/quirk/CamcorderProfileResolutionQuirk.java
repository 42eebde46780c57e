/*
 * Stand-in for CameraX camera2's CamcorderProfileResolutionQuirk (CameraX isn't served): the quirk of a legacy camera, holding
 * that camera's stream configuration map, whose private-format sizes TaskDispatcher 2 lists.
 */
package androidx.camera.camera2.compat.quirk;

import unnamed.StreamConfigMap;

public final class CamcorderProfileResolutionQuirk {
    public final StreamConfigMap streamConfigurationMapCompat;

    public CamcorderProfileResolutionQuirk(StreamConfigMap streamConfigurationMapCompat) {
        this.streamConfigurationMapCompat = streamConfigurationMapCompat;
    }
}
