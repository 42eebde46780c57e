/*
 * What the device offers for speech recognition, as read at one moment: whether a recognizer is there,
 * whether it can work on the device, and the recognition service (and its version) the system uses.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class RecognizerInfo {
    public final boolean supported;
    public final boolean onDevice;
    public final String service;
    public final String serviceVersion;
    public final int sdk;

    public RecognizerInfo(boolean supported, boolean onDevice, String service, String serviceVersion, int sdk) {
        this.supported = supported;
        this.onDevice = onDevice;
        this.service = service;
        this.serviceVersion = serviceVersion;
        this.sdk = sdk;
    }

    /** Names the recognizer environment: the service, its version and the Android level. */
    public final String environmentId() {
        return service + "@" + serviceVersion + "/" + sdk;
    }

    public final LinkedHashMap toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("recognizer", supported);
        map.put("onDevice", onDevice);
        map.put("service", service);
        map.put("serviceVersion", serviceVersion);
        map.put("environmentId", environmentId());
        return map;
    }
}
