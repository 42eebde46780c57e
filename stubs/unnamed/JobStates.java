/*
 * Stand-in for kotlinx-coroutines' job-state helpers under an R8 name. A job that is not complete
 * holds an Incomplete state (active or not yet started, with its completion handlers). A completed
 * value that is itself an Incomplete is stored boxed, and unbox takes it out again.
 */
package unnamed;

import java.util.ArrayList;

public final class JobStates {
    private JobStates() {
    }

    public static Object unbox(Object state) {
        return state instanceof Box ? ((Box) state).state : state;
    }

    static Object box(Object state) {
        return state instanceof Incomplete ? new Box(state) : state;
    }

    static final class Incomplete {
        boolean active;
        final ArrayList<CancelHandler> handlers = new ArrayList<>();

        Incomplete(boolean active) {
            this.active = active;
        }
    }

    static final class Box {
        final Object state;

        Box(Object state) {
            this.state = state;
        }
    }
}
