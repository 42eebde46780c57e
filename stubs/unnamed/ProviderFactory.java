/*
 * Stand-in for the dagger SwitchingProvider of ComponentHolder: which binding it provides (id), the
 * R8 kind of the merged class, and the component's arguments. The bindings themselves are not in
 * this tree, so nothing here provides them.
 */
package unnamed;

public final class ProviderFactory {
    public final int id;
    public final int kind;
    public final Environment environment;
    public final ComponentHolder component;

    public ProviderFactory(int id, int kind, Environment environment, ComponentHolder component) {
        this.id = id;
        this.kind = kind;
        this.environment = environment;
        this.component = component;
    }
}
