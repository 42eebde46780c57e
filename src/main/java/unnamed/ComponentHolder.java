/*
 * Wires a set of providers and delegates, each built from a ProviderFactory given an id, the value
 * 3, the environment and this holder. Because this is passed to every factory while the
 * constructor is still running, fields assigned later are still null if a factory reads them
 * during creation. The assignment order therefore matters. The three DelegateFactory fields are
 * created early and bound to their real providers part-way through.
 */
package unnamed;

public final class ComponentHolder {
    public final BubbleCache bubbleCache;
    public final ScopedProvider provider2;
    public final ScopedProvider provider1;
    public final ScopedProvider provider4;
    public final DelegateFactory delegate3;
    public final DelegateFactory delegate7;
    public final DelegateFactory delegate8;
    public final ScopedProvider provider9;
    public final ScopedProvider provider10;
    public final ScopedProvider provider11;
    public final ScopedProvider provider6;
    public final ScopedProvider provider5;
    public final ScopedProvider provider13;
    public final ScopedProvider provider14;
    public final ScopedProvider provider12;
    public final ScopedProvider provider15;
    public final ScopedProvider provider17;
    public final ScopedProvider provider16;
    public final ScopedProvider provider0;

    public ComponentHolder(Environment environment, BubbleCache bubbleCache) {
        this.bubbleCache = bubbleCache;
        this.provider2 = ScopedProvider.create(new ProviderFactory(2, 3, environment, this));
        this.provider1 = ScopedProvider.create(new ProviderFactory(1, 3, environment, this));
        this.provider4 = ScopedProvider.create(new ProviderFactory(4, 3, environment, this));
        // delegate3, delegate7 and delegate8 exist as placeholders before their providers are
        // built. This lets factories created in between reach them. DelegateFactory.attach fills
        // each one in further down.
        this.delegate3 = new DelegateFactory(1);
        this.delegate7 = new DelegateFactory(1);
        this.delegate8 = new DelegateFactory(1);
        this.provider9 = ScopedProvider.create(new ProviderFactory(9, 3, environment, this));
        // Each attach binds a placeholder to a newly scoped provider with the matching id.
        // Reordering these steps relative to the plain providers changes what the factories can
        // see.
        DelegateFactory.attach(this.delegate8, ScopedProvider.create(new ProviderFactory(8, 3, environment, this)));
        DelegateFactory.attach(this.delegate7, ScopedProvider.create(new ProviderFactory(7, 3, environment, this)));
        this.provider10 = ScopedProvider.create(new ProviderFactory(10, 3, environment, this));
        this.provider11 = ScopedProvider.create(new ProviderFactory(11, 3, environment, this));
        this.provider6 = ScopedProvider.create(new ProviderFactory(6, 3, environment, this));
        this.provider5 = ScopedProvider.create(new ProviderFactory(5, 3, environment, this));
        DelegateFactory.attach(this.delegate3, ScopedProvider.create(new ProviderFactory(3, 3, environment, this)));
        this.provider13 = ScopedProvider.create(new ProviderFactory(13, 3, environment, this));
        this.provider14 = ScopedProvider.create(new ProviderFactory(14, 3, environment, this));
        this.provider12 = ScopedProvider.create(new ProviderFactory(12, 3, environment, this));
        this.provider15 = ScopedProvider.create(new ProviderFactory(15, 3, environment, this));
        this.provider17 = ScopedProvider.create(new ProviderFactory(17, 3, environment, this));
        this.provider16 = ScopedProvider.create(new ProviderFactory(16, 3, environment, this));
        this.provider0 = ScopedProvider.create(new ProviderFactory(0, 3, environment, this));
    }
}
