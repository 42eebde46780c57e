/*
 * kotlin.jvm.functions.Function0 under an R8 name: whether the tool call's binding (task run and
 * screen) still holds; invoke() gives a Boolean.
 */
package unnamed;

public interface BindingCheck extends kotlin.jvm.functions.Function0 {
}
