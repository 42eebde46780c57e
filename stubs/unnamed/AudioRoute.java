/*
 * Stand-in for audioswitch's AudioDevice (Twilio's library isn't used here): an audio route the app can
 * switch to, known by its name.
 */
package unnamed;

public abstract class AudioRoute {
    public abstract String getName();
}
