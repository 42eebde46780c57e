/*
 * Creates a single ObjectPool, with the argument 8, when the class loads and exposes it as
 * defaultPool.
 */
package unnamed;

public abstract class Defaults {
    public static final ObjectPool defaultPool;

    static {
        ObjectPool pool = new ObjectPool(8);
        defaultPool = pool;
        // reading the field makes sure the registry class is initialised
        SchemaRegistry registry = SchemaRegistry.instance;
    }
}
