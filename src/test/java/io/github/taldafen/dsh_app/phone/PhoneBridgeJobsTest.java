package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.SystemClock;

import io.github.taldafen.dsh_app.phone.background.FramedMuxSession;
import io.github.taldafen.dsh_app.phone.background.PrivilegedDisplayHost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import unnamed.PhoneBridgeHost;
import unnamed.PhoneController;
import unnamed.SessionRegistry;
import unnamed.SwitchRunnable;
import unnamed.TaskSession;
import unnamed.TaskTracker;

/** The runtime's link to the phone: the MCP bridge the engine's relay talks to, and the privileged helper's mux. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneBridgeJobsTest {
    @Test
    public void bridgeServesTheRelayOfThisUidWithTheTokenOnly() throws Exception {
        File rootfs = Files.createTempDirectory("rootfs").toFile();
        StringBuilder log = new StringBuilder();
        PhoneBridgeHost.start(RuntimeEnvironment.getApplication(), rootfs, line -> log.append(line).append('\n'));
        JSONObject config = new JSONObject(new String(Files.readAllBytes(
                new File(rootfs, "var/lib/dsh-app/phone/bridge.json").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(rootfs, "opt/dsh-app/phone/relay.cjs").isFile() && new File(rootfs, "opt/dsh-app/phone/phone.patch.yml").isFile());
        // Robolectric's app uid is not this machine's: the peer of another uid is refused.
        assertNull(exchange(config.getInt("tcpPort"), config.getString("token"), "{\"\":1,\"method\":\"ping\"}"));
        assertTrue(log.toString(), log.toString().contains("refused a tcp connection from uid"));
        ShadowProcess.setUid((Integer) Files.getAttribute(new File("/proc/self").toPath(), "unix:uid"));
        PhoneController.instance = null;
        TaskTracker tracker = new TaskTracker(SystemClock::elapsedRealtime);
        tracker.open(21, 0L, false);
        TaskSession task = new TaskSession("s", 21L, tracker);
        task.taskId = 21;
        task.controller.start(21, 0L);
        SessionRegistry sessions = PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).sessionRegistry;
        sessions.add(task);
        RuntimeEnvironment.getApplication().getSharedPreferences("dsh_phone", 0).edit().putBoolean("enabled", true).commit();
        assertNull(exchange(config.getInt("tcpPort"), "bad", "{\"\":1,\"method\":\"ping\"}"));
        assertTrue(log.toString(), log.toString().contains("bad token"));
        String[] replies = exchange(config.getInt("tcpPort"), config.getString("token"),
                "{\"\":1,\"method\":\"initialize\",\"params\":{\"protocolVersion\":\"x\"}}", "{\"\":2,\"method\":\"ping\"}",
                "{\"\":3,\"method\":\"tools/list\"}", "{\"\":4,\"method\":\"tools/call\",\"params\":{\"name\":\"clipboard\",\"arguments\":{\"set\":\"hi\"},"
                        + "\"_meta\":{\"dsh-go/phone-caller\":{\"\":1,\"sessionId\":\"s\",\"runId\":\"r\",\"callId\":\"c\"}}}}",
                "{\"\":5,\"method\":\"dsh-go/phone-run-end\",\"params\":{\"\":1,\"sessionId\":\"s\",\"runId\":\"r\"}}",
                "{\"\":6,\"method\":\"nope\"}");
        assertEquals("dsh-app-phone", new JSONObject(replies[0]).getJSONObject("result").getJSONObject("serverInfo").getString("name"));
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":2,\"result\":{}}", replies[1]);
        assertEquals(15, new JSONObject(replies[2]).getJSONObject("result").getJSONArray("tools").length());
        // a tool call runs the tool (PhoneToolHandler)
        assertFalse(replies[3], new JSONObject(replies[3]).getJSONObject("result").getBoolean("isError"));
        assertEquals("hi", RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":5,\"result\":{}}", replies[4]);
        assertEquals(-32601, new JSONObject(replies[5]).getJSONObject("error").getInt("code"));
        // the run's end finishes the phone task of its session
        for (int i = 0; i < 100 && sessions.hasTask(21); i++) {
            Thread.sleep(20);
        }
        assertFalse(sessions.hasTask(21));
        PhoneController.instance = null;
    }

    /** Connects as the relay does (hello line with the token), sends the lines; their replies, or null when the bridge hung up (also before a line was sent). */
    private static String[] exchange(int port, String token, String... lines) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            OutputStream out = socket.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out.write(("{\"dshPhone\":1,\"token\":\"" + token + "\"}\n").getBytes(StandardCharsets.UTF_8));
            String[] replies = new String[lines.length];
            for (int i = 0; i < lines.length; i++) {
                out.write((lines[i] + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                if ((replies[i] = in.readLine()) == null) {
                    return null;
                }
            }
            return replies;
        } catch (java.net.SocketException hungUp) {
            // the bridge closed the connection before a line reached it
            return null;
        }
    }

    @Test
    public void muxCarriesEachRequestToTheHelperAndGivesUpAtTheDeadline() throws Exception {
        Pipe toHelper = Pipe.open();
        Pipe toApp = Pipe.open();
        PrivilegedDisplayHost host = new PrivilegedDisplayHost(Channels.newInputStream(toHelper.source()), Channels.newOutputStream(toApp.sink()));
        new Thread(new SwitchRunnable(14, host)).start();
        FramedMuxSession mux = new FramedMuxSession(Channels.newInputStream(toApp.source()), Channels.newOutputStream(toHelper.sink()), 5000, Runnable::run);
        Bundle probe = mux.execute(request("probe", 0));
        assertTrue(probe.getBoolean("ok"));
        assertEquals(1, probe.getInt("abiVersion"));
        int displayId = mux.execute(request("displayCreate", 7)).getInt("displayId");
        Bundle preview = request("preview", 0);
        preview.putInt("displayId", displayId);
        assertTrue(mux.execute(preview).getBoolean("ok"));
        preview.putInt("displayId", displayId + 1);
        assertEquals("noDisplay", mux.execute(preview).getString("errorCode"));
        assertEquals("unknownOp", mux.execute(request("nope", 0)).getString("errorCode"));
        mux.close();
        assertEquals("timeout", mux.execute(request("probe", 0)).getString("errorCode"));

        Pipe silent = Pipe.open();
        FramedMuxSession unanswered = new FramedMuxSession(Channels.newInputStream(silent.source()), OutputStream.nullOutputStream(), 100, Runnable::run);
        assertEquals("timeout", unanswered.execute(request("probe", 0)).getString("errorCode"));
    }

    private static Bundle request(String op, long taskId) {
        Bundle request = new Bundle();
        request.putString("op", op);
        request.putLong("taskId", taskId);
        return request;
    }
}
