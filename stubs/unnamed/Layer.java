/*
 * Stand-in for CameraX's CameraInternal (CameraX isn't served): one camera with its use cases, its
 * control, its info and its configuration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface Layer {
    void addEvent(UseCase useCase);

    void dispatchEvent(UseCase useCase);

    LayerOwner getOwner();

    Info getInfo();

    LayerOwner getOwnerRef();

    Config getConfig();

    void handleEvent(UseCase useCase);

    void setConfig(Config config);

    void setActive(boolean active);

    void setList(ArrayList useCases);

    void setItems(Collection useCases);

    FutureTask2 release();

    void removeEvent(UseCase useCase);

    boolean isEnabled();

    boolean isReady();

    void setDirty(boolean dirty);

    boolean isDirty();
}
