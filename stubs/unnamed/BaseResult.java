/*
 * Stand-in for the base of ResultCode (its library is not identified here).
 */
package unnamed;

public abstract class BaseResult {
}
