package unnamed;

import android.net.LocalServerSocket;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.Unit;

public final class PhoneBridge {
    public final McpRequestRouter options;
    public final MessageHandler logger;
    public final MessageHandler connectionHandler;
    public final MessageHandler notifier;
    /**
     * Read without locking by accept threads through isCurrentSession; written only inside the
     * synchronized start and stop.
     */
    public volatile boolean running;
    public volatile BridgeEndpoint endpoint;
    public LocalServerSocket localServer;
    public ServerSocket tcpServer;
    /**
     * Synchronized set of admitted connections; stop iterates it while holding its monitor, which
     * iterating a synchronized set requires.
     */
    public final Set openConnections;
    public final ExecutorService connectionPool;
    /**
     * Eight permits; handleConnection admits a connection only if it can take one without waiting.
     */
    public final Semaphore connectionSlots;
    public final AtomicInteger connectionCounter;

    public static final ScheduledThreadPoolExecutor SCHEDULER;
    public static final SecureRandom SECURE_RANDOM;

    public PhoneBridge(McpRequestRouter options, MessageHandler logger, MessageHandler connectionHandler, MessageHandler notifier) {
        this.options = options;
        this.logger = logger;
        this.connectionHandler = connectionHandler;
        this.notifier = notifier;
        final Set set = Collections.synchronizedSet(new HashSet<>());
        this.openConnections = set;
        final ExecutorService newCachedThreadPool = Executors.newCachedThreadPool(new ModeThreadFactory(19));
        this.connectionPool = newCachedThreadPool;
        this.connectionSlots = new Semaphore(8);
        this.connectionCounter = new AtomicInteger();
    }

    /**
     * The caller supplies the lock, so writers sharing a stream emit whole lines one at a time;
     * each line gets a trailing newline, is encoded with Encodings.DEFAULT and is flushed at once.
     */
    public static final void writeLine(Object lock, OutputStream stream, String line) throws IOException {
        synchronized (lock) {
            byte[] bytes = (line + "\n").getBytes(Encodings.DEFAULT);
            stream.write(bytes);
            stream.flush();
        }
    }

    public final boolean isCurrentSession(final String token) {
        final boolean running = this.running;
        boolean current = false;
        if (!running) {
            return false;
        }
        // The volatile endpoint is read once so the null check and the token read see the same
        // object; a stopped session or a different token gives false.
        final BridgeEndpoint endpoint = this.endpoint;
        if (Checks.areEqual(endpoint != null ? endpoint.token : null, token)) {
            current = true;
        }
        return current;
    }

    public final void handleConnection(final Closeable closeable, final InputStream inputStream, final OutputStream outputStream, final String token, final UnaryFunction onClose) {
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        int accepted;
        // Runs under the same monitor as the synchronized start and stop, so a connection is
        // either registered before stop closes the set or refused after it; the session check
        // comes first, so stale tokens never take a permit.
        synchronized (this) {
            if (this.isCurrentSession(token) && this.connectionSlots.tryAcquire()) {
                this.openConnections.add(closeable);
                accepted = 1;
            } else {
                accepted = 0;
            }
        }
        if (accepted == 0) {
            try {
                closeable.close();
                return;
            } catch (Throwable e) {
                Logger.record(e);
                return;
            }
        }
        // An admitted connection is served on its own thread, which receives the buffered input,
        // the output, the token and the close callback.
        ThreadStarter.start("dsh-phone-conn", new MultiTask(onClose, bufferedInputStream, token, this, closeable, outputStream), 21);
    }

    public final synchronized BridgeEndpoint start(final boolean withTcp) throws IOException {
        // Stopping first closes any earlier listeners and invalidates the old token before a new
        // one is generated.
        this.stop();
        final String token = TokenUtils.generateToken(32);
        Integer port = null;
        int attempt = 0;
        Throwable failure = null;
        String socketName;
        // Up to three attempts to bind a randomly named abstract socket.
        while (true) {
            if (attempt >= 3) {
                socketName = null;
                break;
            }
            socketName = "dsh-app.phone." + TokenUtils.generateToken(8);
            try {
                this.localServer = new LocalServerSocket(socketName);
            } catch (Exception e) {
                failure = e;
                attempt++;
                continue;
            }
            break;
        }
        if (socketName == null) {
            this.logger.invoke("[dsh-app] phone bridge: abstract socket failed (" + (failure != null ? failure.getMessage() : null) + "); TCP only");
        }
        if (withTcp || socketName == null) {
            final ServerSocket socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            port = socket.getLocalPort();
            this.tcpServer = socket;
        }
        // running and the endpoint are set only after binding succeeds; if the TCP bind throws,
        // the session stays stopped but localServer stays set, which is why stop also checks the
        // server fields.
        this.running = true;
        this.connectionCounter.set(0);
        final BridgeEndpoint created = this.endpoint = new BridgeEndpoint(socketName, port, token);
        final LocalServerSocket localServer = this.localServer;
        // Accept threads start after the endpoint is published, so their first session check sees
        // the new token.
        if (localServer != null) {
            ThreadStarter.start("dsh-phone-accept", new SwitchRunnable2(this, localServer, token, 15), 21);
        }
        final ServerSocket tcpServer = this.tcpServer;
        if (tcpServer != null) {
            ThreadStarter.start("dsh-phone-accept-tcp", new SwitchRunnable2(this, tcpServer, token, 16), 21);
        }
        this.logger.invoke("[dsh-app] phone bridge listening" + ((socketName != null) ? (" on @" + socketName) : "") + ((port != null) ? (" and 127.0.0.1:" + port.intValue()) : ""));
        return created;
    }

    public final void acceptTcpLoop(final ServerSocket serverSocket, final String token) throws IOException {
        final MessageHandler logger = this.logger;
        // Each pass rechecks the session, so the loop ends once stop runs or a newer start
        // replaces the token.
        while (this.isCurrentSession(token)) {
            Socket accept;
            try {
                accept = serverSocket.accept();
            }
            catch (Exception ex) {
                // When stop closes the server, the blocked accept throws; that expected failure is
                // not logged because the session is no longer current.
                if (this.isCurrentSession(token)) {
                    logger.invoke("[dsh-app] phone bridge: tcp accept failed: " + ex.getMessage());
                }
                return;
            }
            if (this.isCurrentSession(token)) {
                // port is the peer's own port and localPort is this server's; in the peer's row of
                // /proc/net, the local port equals the peer's port and the remote port equals the
                // server's, so that row's eighth column holds the peer's uid.
                final int port = accept.getPort();
                final int localPort = serverSocket.getLocalPort();
                // Finds the uid owning the peer end of this connection in /proc/net/tcp and tcp6.
                final Iterator iterator = ListUtils2.listOf(new String[] { "/proc/net/tcp", "/proc/net/tcp6" }).iterator();
                Integer ownerUid;
                while (true) {
                    final boolean hasNext = iterator.hasNext();
                    ownerUid = null;
                    if (!hasNext) {
                        break;
                    }
                    final String path = (String) iterator.next();
                    ArrayList lines;
                    try {
                        lines = FileIo.readLines(new File(path));
                    }
                    catch (Exception ex) {
                        continue;
                    }
                    // The header line is dropped and each row is split on runs of whitespace; rows
                    // with fewer than eight columns are skipped.
                    for (final String input : (List<String>) ListUtils.drop(lines, 1)) {
                        final String trimmed = LineSplitter.trim(input).toString();
                        final Pattern compile = Pattern.compile("\\s+");
                        int end = 0;
                        LineSplitter.checkLimit(0);
                        final Matcher matcher = compile.matcher(trimmed);
                        List columns;
                        if (!matcher.find()) {
                            columns = ListUtils2.singletonList(trimmed.toString());
                        } else {
                            final ArrayList list = new ArrayList<>(10);
                            do {
                                list.add(trimmed.subSequence(end, matcher.start()).toString());
                                end = matcher.end();
                            } while (matcher.find());
                            list.add(trimmed.subSequence(end, trimmed.length()).toString());
                            columns = list;
                        }
                        if (columns.size() < 8) {
                            continue;
                        }
                        final String localAddress = (String) columns.get(1);
                        // The port is the hex text after ':' in the address column, so a value
                        // ending in :1F90 gives 8080; a port that does not parse skips the row.
                        final Integer localAddressPort = IntParsing.parseRadix(16, LineSplitter.substringAfter(localAddress, ':', localAddress));
                        if (localAddressPort == null) {
                            continue;
                        }
                        final int entryLocalPort = localAddressPort;
                        final String remoteAddress = (String) columns.get(2);
                        final Integer remoteAddressPort = IntParsing.parseRadix(16, LineSplitter.substringAfter(remoteAddress, ':', remoteAddress));
                        if (remoteAddressPort == null) {
                            continue;
                        }
                        final int entryRemotePort = remoteAddressPort;
                        if (entryLocalPort == port && entryRemotePort == localPort) {
                            ownerUid = IntParsing.parseDecimal((String) columns.get(7));
                            break;
                        }
                    }
                    // tcp6 is read only when tcp gave no match, and an unreadable file is skipped.
                    if (ownerUid != null) {
                        break;
                    }
                }
                // The uid comparison applies only when a matching row was found; a peer under
                // another uid is logged and closed, and the loop goes on accepting.
                if (ownerUid != null) {
                    final int myUid = android.os.Process.myUid();
                    if (ownerUid.intValue() != myUid) {
                        logger.invoke("[dsh-app] phone bridge: refused a tcp connection from uid " + ownerUid);
                        try {
                            accept.close();
                            continue;
                        }
                        catch (Throwable e) {
                            Logger.record(e);
                            continue;
                        }
                    }
                }
                final InputStream inputStream = accept.getInputStream();
                final OutputStream outputStream = accept.getOutputStream();
                this.handleConnection(accept, inputStream, outputStream, token, new CallbackDispatcher(this, accept, 22));
                continue;
            }
            try {
                accept.close();
            }
            catch (Throwable e) {
                Logger.record(e);
            }
            break;
        }
    }

    public final synchronized void stop() {
        // Returns early only when no session runs and no listener is left over from a failed
        // start.
        if (!this.running && this.localServer == null && this.tcpServer == null) {
            return;
        }
        // Clearing running and endpoint first makes every isCurrentSession call fail before the
        // listeners close, so the accept loops exit without logging.
        this.running = false;
        this.endpoint = null;
        final LocalServerSocket localServer = this.localServer;
        if (localServer != null) {
            try {
                // The local server's descriptor is shut down for reading and writing before it is
                // closed; failures from either step are held in Result values and otherwise
                // ignored.
                Os.shutdown(localServer.getFileDescriptor(), OsConstants.SHUT_RDWR);
            }
            catch (Throwable e) {
                new Result.Failure(e);
            }
            Object result;
            try {
                localServer.close();
                result = Unit.INSTANCE;
            }
            catch (Throwable e) {
                result = new Result.Failure(e);
            }
        }
        this.localServer = null;
        final ServerSocket tcpServer = this.tcpServer;
        if (tcpServer != null) {
            Object result;
            try {
                tcpServer.close();
                result = Unit.INSTANCE;
            }
            catch (Throwable e) {
                result = new Result.Failure(e);
            }
        }
        this.tcpServer = null;
        final Set openConnections = this.openConnections;
        synchronized (openConnections) {
            // Each connection is closed with any error ignored, then the set is cleared while its
            // monitor is still held.
            for (final Closeable closeable : (Iterable<Closeable>) this.openConnections) {
                try {
                    closeable.close();
                }
                catch (Throwable e) {
                    new Result.Failure(e);
                }
            }
            this.openConnections.clear();
        }
    }

    public final synchronized BridgeEndpoint ensureTcpFallback() throws IOException {
        // Returns null when there is no running session, and the current endpoint unchanged when
        // it already has a TCP port.
        final BridgeEndpoint current = this.endpoint;
        if (current == null) {
            return null;
        }
        if (!this.running) {
            return null;
        }
        if (current.port != null) {
            return current;
        }
        final ServerSocket serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        this.tcpServer = serverSocket;
        final Integer port = serverSocket.getLocalPort();
        final String socketName = current.socketName;
        final String token = current.token;
        // The endpoint is republished with the same socket name and token, so clients of the
        // running session stay current while gaining the new port.
        final BridgeEndpoint updated = this.endpoint = new BridgeEndpoint(socketName, port, token);
        ThreadStarter.start("dsh-phone-accept-tcp", new SwitchRunnable2(
            this,
            serverSocket,
            current,
            14
        ), 21);
        this.logger.invoke("[dsh-app] phone bridge: added loopback fallback on 127.0.0.1:" + serverSocket.getLocalPort());
        return updated;
    }

    static {
        // A single scheduling thread; remove-on-cancel drops cancelled tasks from the queue at
        // once instead of holding them until their delay ends.
        final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ModeThreadFactory(18));
        executor.setRemoveOnCancelPolicy(true);
        SCHEDULER = executor;
        SECURE_RANDOM = new SecureRandom();
    }
}
