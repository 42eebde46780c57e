/*
 * The host phone control's tools run on for one task (SessionAdapter): its policies and settings,
 * sessions on each screen, prompts, notices, and its status as seen by the checks bound to it.
 */
package unnamed;

import java.time.ZoneId;

public interface PhoneHost {
    void onEvent(GridPosition key);

    PolicySet getPolicies();

    SkillStore getSettings();

    PhoneSession createSession(Screen screen, GridPosition key);

    ZoneId getZoneId();

    PromptHandler getCallbacks();

    String getBackgroundMessage(Screen screen, GridPosition key);

    PhoneControllerTask createTask();

    void dispatch();

    void pause(long duration);

    String getName();

    AccessibilityState getTimer();

    SystemInfo system();

    boolean isReady();

    boolean isConnected();

    boolean isActive();

    boolean isAvailable();
}
