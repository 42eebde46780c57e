/*
 * Stands for the generated enum whose verifier NodeMessage's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class NodeConstants {
    public static final IntFilter defaultConfig = OpenEnumVerifier.INSTANCE;

    private NodeConstants() {
    }
}
