/*
 * Stand-in for the first argument of the dagger component ComponentHolder (its library is not
 * identified here; used as a type only).
 */
package unnamed;

public interface Environment {
}
