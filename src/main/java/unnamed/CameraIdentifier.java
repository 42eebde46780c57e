/*
 * Identifies a camera by a non-empty list of camera id strings plus an optional compat id, with
 * value equality over both parts. The constructor rejects an empty list, and getInternalId works
 * only when the list holds exactly one id.
 */
package unnamed;

import java.util.ArrayList;

public final class CameraIdentifier {
    public final ArrayList cameraIds;
    public final CompatCameraId compatId;

    public final String getInternalId() {
        ArrayList cameraIds = this.cameraIds;

        // Throws for multi-camera identifiers. With exactly one id, the first element is the only
        // element.
        Require.checkState("getInternalId() is only available for single-camera identifiers.", cameraIds.size() == 1);

       return (String) ListUtils.firstElement(cameraIds);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            boolean b = false;
            if (!(obj instanceof CameraIdentifier)) {
                return false;
            }

            CameraIdentifier other = (CameraIdentifier) obj;
            ArrayList ids = other.cameraIds;

            if (this.cameraIds.equals(ids) && Checks.areEqual(this.compatId, other.compatId)) {
                b = true;
            }

            return b;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines both hashes with the usual 31 multiplier, and a null compatId adds 0. This
        // keeps hashCode consistent with equals, which compares the compat ids with a null-aware
        // check.
        int i = this.cameraIds.hashCode() * 31;
        CompatCameraId compat = this.compatId;

        return i + (compat != null ? compat.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("CameraIdentifier{cameraIds=");

        // Ids are joined with commas. The compat part is appended only when compatId is non-null.
        sb.append(ListUtils.joinToString(this.cameraIds, ",", null, null, null, 62));

        CompatCameraId compat = this.compatId;
        sb.append(compat != null ? ", compatId=" + compat : "");
        sb.append('}');

        return sb.toString();
    }

    public CameraIdentifier(ArrayList arrayList, CompatCameraId compat) {
        this.cameraIds = arrayList;
        this.compatId = compat;

        // The check runs after the fields are assigned, so an empty list makes the constructor
        // throw. XOR with true negates isEmpty.
        Require.checkArgument(arrayList.isEmpty() ^ true, "Camera ID set cannot be empty.");
    }
}
