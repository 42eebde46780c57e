package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import io.github.taldafen.dsh_app.DartSide;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** dsh/shortcuts: the recent chats Dart hands over become the launcher's dynamic shortcuts. */
@RunWith(RobolectricTestRunner.class)
public final class ShortcutsJobsTest {
    @Test
    public void recentChatsBecomeLauncherShortcuts() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/shortcuts ready: true", side.run("call dsh/shortcuts ready"));
        // items need an id and a title that isn't blank; the chat id's key is blank in this build
        assertEquals("reply dsh/shortcuts setRecent: true", side.run("call dsh/shortcuts setRecent {\"items\":["
                + "{\"\":\"c1\",\"title\":\"  Weekly planning notes \",\"host\":\"h\"},{\"\":\"c2\",\"title\":\"  \"},{\"title\":\"x\"},"
                + "{\"\":\"c3\",\"title\":\"Two\"},{\"\":\"c4\",\"title\":\"Three\"},{\"\":\"c5\",\"title\":\"Four\"}]}"));
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // at most three: the launcher's limit per activity less two
        assertEquals(3, shortcuts.size());
        assertEquals("chat:c1", shortcuts.get(0).getId());
        assertEquals("io.github.taldafen.dsh_app.shortcuts.EntryActivity", shortcuts.get(0).getIntent().getComponent().getClassName());
        // an empty list takes them all away
        assertEquals("reply dsh/shortcuts setRecent: true", side.run("call dsh/shortcuts setRecent {\"items\":[]}"));
        assertEquals(0, RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
    }

    /** dsh/picture_shortcut: a picture shortcut is asked of the launcher, whose callback tells Dart "pinned". */
    @Test
    public void aPictureShortcutIsPinnedAndDartTold() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/picture_shortcut");
        assertEquals("reply dsh/picture_shortcut pin: {\"supported\":true,\"requested\":true}\ncalled dsh/picture_shortcut pinned: null",
                side.run("call dsh/picture_shortcut pin {\"label\":\"Mia\",\"bytes\":{\"$bytes\":\"iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQqzgBRwzEcQAuchXhm9p23gAAAABJRU5ErkJggg==\"}}"));
        assertEquals("Mia", RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getShortLabel());
        // no picture: nothing is asked
        assertEquals("reply dsh/picture_shortcut pin: {\"supported\":true,\"requested\":false}", side.run("call dsh/picture_shortcut pin {\"label\":\"Leo\"}"));
    }
}
