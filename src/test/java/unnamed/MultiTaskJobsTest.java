package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MultiTask's jobs: one phone-bridge connection (3) and putting a saved plugin set back (1). */
@RunWith(RobolectricTestRunner.class)
public final class MultiTaskJobsTest {
    private static String serve(PhoneBridge bridge, String input) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CountDownLatch closed = new CountDownLatch(1);
        Closeable connection = closed::countDown;
        bridge.handleConnection(connection, new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)), output, "tok",
                timeout -> Unit.INSTANCE);
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        return output.toString("UTF-8");
    }

    @Test
    public void aBridgeConnectionIsServedOnlyWithTheSessionTokenAndGivesItsSlotBack() throws Exception {
        List<Object> log = Collections.synchronizedList(new ArrayList<>());
        McpRequestRouter router = new McpRequestRouter(new ArrayList<>(),
                (tool, arguments, caller) -> new LaunchResult("ran", false, 12),
                (arguments, caller) -> new LaunchResult("diagnostics", false, 12));
        PhoneBridge bridge = new PhoneBridge(router, line -> log.add(line), message -> null, message -> null);
        bridge.running = true;
        bridge.endpoint = new BridgeEndpoint("dsh-phone", null, "tok");
        String ping = "{\"\":1,\"method\":\"ping\"}\n";

        assertEquals("", serve(bridge, "{\"dshPhone\":1,\"token\":\"other\"}\n" + ping));
        assertEquals(Collections.singletonList("[dsh-app] phone bridge: bad token, connection closed"), log);

        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{}}\n",
                serve(bridge, "{\"dshPhone\":1,\"token\":\"tok\"}\n\n" + ping));
        // the slot goes back right after the connection is closed
        for (int i = 0; i < 500 && bridge.connectionSlots.availablePermits() < 8; i++) {
            Thread.sleep(10);
        }
        assertEquals(8, bridge.connectionSlots.availablePermits());
        assertTrue(bridge.openConnections.isEmpty());
    }

    @Test
    public void aLastGoodSetWithoutATitleComesBackWithoutOne() throws Exception {
        File file = File.createTempFile("dsh", ".json");
        RestorePoints.saveLastKnownGood(file, PluginSet.of(new JSONObject("{}"), new JSONArray("[]"), null, null));
        assertEquals(null, RestorePoints.loadLastKnownGood(file).holder.title);
    }

    @Test
    public void restoringRewritesOnlyTheBundlesAndKeepsTheOldSettingsLayer() throws Exception {
        File dataDir = Files.createTempDirectory("dsh").toFile();
        File profile = new File(dataDir, "profiles/main");
        profile.mkdirs();
        File packageFile = new File(profile, "package.json");
        FileIo.writeText(packageFile, "{\"name\":\"p\",\"dependencies\":{\"a\":\"1\",\"b\":\"1\"},"
                + "\"dsh\":{\"profile\":{\"title\":\"T\",\"bundles\":[\"a\"],\"keep\":1}}}");
        FileIo.writeText(new File(dataDir, "cordis.patch.yml"), "old");
        PluginSet saved = PluginSet.of(new JSONObject("{\"a\":\"1\",\"b\":\"1\"}"), new JSONArray("[\"b\",\"a\"]"), "T", "new");

        RestorePoints.restore(dataDir, saved, "'stamp'", "no saved set", "no current set");

        String written = FileIo.readText(packageFile);
        assertTrue(written.endsWith("}\n"));
        JSONObject packageJson = new JSONObject(written);
        assertEquals("p", packageJson.getString("name"));
        JSONObject restored = packageJson.getJSONObject("dsh").getJSONObject("profile");
        assertEquals("[\"b\",\"a\"]", restored.getJSONArray("bundles").toString());
        assertEquals(1, restored.getInt("keep"));
        assertEquals("new", FileIo.readText(new File(dataDir, "cordis.patch.yml")));
        assertEquals("old", FileIo.readText(new File(dataDir, "cordis.patch.yml.bak-stamp")));
    }
}
