/*
 * Stand-in for url_launcher's pigeon UrlLauncherApi companion (the plugin's own classes aren't served):
 * the setup its plugin registers the channels with.
 */
package unnamed;

public final class UrlLauncherApiBridge {
    public static final UrlLauncherApiSetup companion = new UrlLauncherApiSetup();
}
