/*
 * Runs on the island renderer's thread after an island's renderer process went away.
 */
package unnamed;

public final class RenderGoneTask implements Runnable {
    public final IslandRenderer renderer;
    public final long islandId;
    public final boolean crashed;

    public RenderGoneTask(IslandRenderer renderer, long islandId, boolean crashed) {
        this.renderer = renderer;
        this.islandId = islandId;
        this.crashed = crashed;
    }

    @Override
    public final void run() {
        this.renderer.onRenderGone(this.islandId, this.crashed);
    }
}
