/*
 * One vendor settings page to try: the package, and either an explicit activity class or an
 * action, plus the extras that carry this app's package name and label. `defaults` is the Kotlin
 * default-argument mask of the call sites; the members it marks default stay null.
 */
package unnamed;

public final class VendorIntentTarget {
    private final String packageName;
    private final String className;
    private final String action;
    private final String packageExtra;
    private final String labelExtra;

    public VendorIntentTarget(int defaults, String packageName, String className, String packageExtra) {
        this.packageName = packageName;
        this.className = className;
        this.action = null;
        this.packageExtra = packageExtra;
        this.labelExtra = null;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public String getPackageExtra() {
        return packageExtra;
    }

    public String getLabelExtra() {
        return labelExtra;
    }
}
