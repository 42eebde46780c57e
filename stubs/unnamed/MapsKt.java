/*
 * kotlin-stdlib's MapsKt under the name some files use: the same as MapFactory.
 */
package unnamed;

public final class MapsKt extends MapFactory {
    private MapsKt() {
    }
}
