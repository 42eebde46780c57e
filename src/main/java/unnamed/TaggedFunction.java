package unnamed;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;
import io.github.taldafen.dsh_app.phone.background.BackgroundTree;
import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class TaggedFunction implements UnaryFunction {
    public final int kind;

    // Creates the line mapper that masks values of sensitive keys (kind 19).
    public TaggedFunction(WebEngineLauncher launcher) {
        this.kind = 19;
    }

    public TaggedFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    return "- ".concat((String) obj);
                case 1:
                    return Boolean.valueOf(StringPrefixes.startsWith((String) obj, "Groups:", false));
                case 2:
                    return LineSplitter.trim(LineSplitter.substringBefore((String) obj, '#')).toString();
                case 3:
                    return String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
                case 4:
                    return BackgroundControl.describeState((DisplayState) obj);
                case 5:
                    return BackgroundControl.describeLine((String) obj);
                case 6:
                    return BackgroundDisplay.describeLine((String) obj);
                case 7:
                    return BackgroundDisplay.describeChannel((PrivilegedChannel) obj);
                case 8:
                    return BackgroundDisplay.describeState((DisplayState) obj);
                case 9:
                    return BackgroundTree.matchLabel((MatchResult) obj);
                case 10:
                    return BackgroundTree.matchValue((MatchResult) obj);
                case 11:
                    return String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
                case 12: {
                    NoArgFunction action = (NoArgFunction) obj;
                    action.invoke();
                    return Boolean.TRUE;
                }
                case 13: {
                    ContextElement contextElement = (ContextElement) obj;
                    return contextElement instanceof CoroutineDispatcher ? (CoroutineDispatcher) contextElement : null;
                }
                case 14: {
                    MatchResult match = (MatchResult) obj;
                    return ((RegexMatchResult) match).groups().get(1) + "";
                }
                case 15: {
                    if (obj instanceof Object[]) {
                        Object[] array = (Object[]) obj;
                        TaggedFunction transform = new TaggedFunction(15);
                        StringBuilder builder = new StringBuilder();
                        builder.append("[");
                        int count = 0;
                        for (Object element : array) {
                            if (++count > 1) {
                                builder.append(", ");
                            }
                            ElementAppender.appendElement(builder, element, transform);
                        }
                        builder.append("]");
                        return builder.toString();
                    }
                    return String.valueOf(obj);
                }
                case 16: {
                    Map.Entry entry = (Map.Entry) obj;
                    String key = (String) entry.getKey();
                    String escape = JsonEscaper.escape(key);
                    Object value = entry.getValue();
                    return Logger.joinThree(escape, ":", JsonEscaper.escape((String) value));
                }
                case 17: {
                    HostGuestPair hostGuestPair = (HostGuestPair) obj;
                    return Logger.joinFive("{\"host\":", JsonEscaper.escape(hostGuestPair.host), ",\"guest\":", JsonEscaper.escape(hostGuestPair.guest), "}");
                }
                case 18:
                    return null;
                case 19: {
                    String line = (String) obj;
                    int separator = LineSplitter.indexOf(line, '=', 0, 6);
                    if (separator > 0) {
                        String name = line.substring(0, separator);
                        if (WebEngineLauncher.sensitiveKeyPattern.matches(name)) {
                            return name.concat("=***");
                        }
                    }
                    return line;
                }
                case 20: {
                    File file = (File) obj;
                    FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ);
                    try {
                        channel.force(true);
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseHelper.closeFinally(channel, th);
                        }
                    }
                    CloseHelper.closeFinally(channel, null);
                    return Unit.INSTANCE;
                }
                case 21:
                    return Unit.INSTANCE;
                case 22: {
                    String value = (String) obj;
                    if (value.length() <= 160) {
                        if (TextValidator.pattern.accepts(value)) {
                            return Boolean.TRUE;
                        }
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                case 23: {
                    File file = (File) obj;
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    return new CanonicalPath(absolutePath);
                }
                case 24: {
                    Releasable releasable = (Releasable) obj;
                    releasable.release();
                    return Unit.INSTANCE;
                }
                case 25:
                    return String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
                case 26: {
                    Map.Entry entry = (Map.Entry) obj;
                    String key = (String) entry.getKey();
                    long longValue = ((Number) entry.getValue()).longValue();
                    switch (key.hashCode()) {
                        case -183954275:
                            if (key.equals("firstFrame")) {
                                key = "first frame";
                                break;
                            }
                            break;
                        case 3178655:
                            if (key.equals("gone")) {
                                key = "gone";
                                break;
                            }
                            break;
                        case 108386723:
                            if (key.equals("ready")) {
                                key = "ready";
                                break;
                            }
                            break;
                        case 1786038082:
                            if (key.equals("handedOver")) {
                                key = "handed over";
                                break;
                            }
                            break;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(key);
                    builder.append(' ');
                    builder.append(longValue);
                    return builder.toString();
                }
                case 27: {
                    String value = (String) obj;
                    if (value.length() <= 2000) {
                        return value;
                    }
                    // Avoid cutting a surrogate pair in half.
                    int end = 2000;
                    char charAt = value.charAt(1999);
                    if (55296 <= charAt && charAt < 56320) {
                        char nextChar = value.charAt(2000);
                        if (56320 <= nextChar && nextChar < 57344) {
                            end = 1999;
                        }
                    }
                    return value.substring(0, end).concat("");
                }
                case 28: {
                    MatchResult match = (MatchResult) obj;
                    return ((RegexMatchResult) match).groups().get(1) + "";
                }
                default: {
                    AtomicInteger atomicInteger = PhoneA11yController.snapshotCounter;
                    return Boolean.TRUE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
