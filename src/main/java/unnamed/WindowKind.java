/*
 * The kind of a captured window, from AccessibilityWindowInfo's type.
 */
package unnamed;

import android.view.accessibility.AccessibilityWindowInfo;

/**
 * of turns an AccessibilityWindowInfo type into one of these kinds: application, input method and
 * system types map one-to-one, and every other type, such as an accessibility overlay, falls to
 * OTHER.
 */
public enum WindowKind {
    APP,
    INPUT_METHOD,
    SYSTEM,
    OTHER;

    public static WindowKind of(int type) {
        switch (type) {
            case AccessibilityWindowInfo.TYPE_APPLICATION:
                return APP;
            case AccessibilityWindowInfo.TYPE_INPUT_METHOD:
                return INPUT_METHOD;
            case AccessibilityWindowInfo.TYPE_SYSTEM:
                return SYSTEM;
            default:
                return OTHER;
        }
    }
}
