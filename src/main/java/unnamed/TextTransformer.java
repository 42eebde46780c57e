/*
 * Applies one of many small single-argument transforms, chosen by mode. They include string
 * wrapping, trimming and regex quoting, a line filter, regex group extraction, reads of flags and
 * state from small records, byte formatting, a latch wait and failure logging. Most cases reject a
 * null input with getClass before using it. Any throwable, including InterruptedException from the
 * latch wait, is rethrown unchanged.
 */
package unnamed;

import android.util.Log;

import io.github.taldafen.dsh_app.update.privileged.SelfUpdateApks;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdatePolicy;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.Unit;

public final class TextTransformer implements LevelCallback {
    /**
     * Selects the transform in invoke. Values 0 to 21 have their own cases, and 22 or any other
     * value takes the last branch.
     */
    public final int mode;

    public TextTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            Object obj;
            switch (this.mode) {
                case 0:
                    String value = (String) input;
                    value.getClass();
                    // Example: abc becomes `abc`.
                    return '`' + value + '`';
                case 1:
                    String str = (String) input;
                    str.getClass();
                    return TextUtils2.trim(str).toString();
                case 2:
                    String str2 = (String) input;
                    str2.getClass();
                    boolean z = true;
                    // Keeps only non-empty lines that do not start with #. Example: an empty line
                    // and # note give false, and key=1 gives true.
                    if (str2.length() <= 0 || StringUtils.startsWith(str2, "#", false)) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 3:
                    String str3 = (String) input;
                    str3.getClass();
                    RegexMatchResult matchResult = PluginDiagnostics.PATTERN.find(str3, 0);
                    if (matchResult != null) {
                        // Returns capture group 1 of the first match found from index 0, or null
                        // when the pattern does not match.
                        return (String) ((GroupList) matchResult.groups()).get(1);
                    }
                    return null;
                case 4:
                    ItemInfo config = (ItemInfo) input;
                    config.getClass();
                    // True only for items of kind LIST.
                    obj = config.kind == ItemKind.LIST ? true : false;
                    break;
                case 5:
                    KeyValue kvPair = (KeyValue) input;
                    kvPair.getClass();
                    // True only for a strictly positive value; 0 and negative values give false.
                    obj = ((Number) kvPair.value).longValue() > 0 ? true : false;
                    break;
                case 6:
                    SlotInfo level = (SlotInfo) input;
                    level.getClass();
                    // Reads the second field of the slot entry's state; mode 7 reads the first
                    // field.
                    obj = level.entry.state.second;
                    break;
                case 7:
                    SlotInfo level2 = (SlotInfo) input;
                    level2.getClass();
                    obj = level2.entry.state.first;
                    break;
                case 8:
                    MatchResult matchResult2 = (MatchResult) input;
                    matchResult2.getClass();
                    RegexMatchResult value2 = (RegexMatchResult) matchResult2;
                    String str5 = value2.value();
                    // Only matches of exactly 18 characters go through the check-character test.
                    // Any other match is returned as it was found.
                    if (str5.length() == 18) {
                        int[] iArr = {};
                        int sum = 0;
                        for (int i = 0; i < 17; i++) {
                            sum += (str5.charAt(i) - '0') * iArr[i];
                        }
                        if (Character.toUpperCase(str5.charAt(17)) == "".charAt(sum % 11)) {
                            String upperCase = TextUtils2.normalize(value2.value()).toUpperCase(Locale.ROOT);
                            upperCase.getClass();
                            return "" + upperCase + "";
                        }
                    }
                    return value2.value();
                case 9:
                    return SelfUpdateApks.toHex((Byte) input);
                case 10:
                    return SelfUpdatePolicy.toHex((Byte) input);
                case 11:
                    String str6 = (String) input;
                    str6.getClass();
                    // Pattern.quote makes regex metacharacters match literally. Example: a.b
                    // becomes \Qa.b\E.
                    String quote = Pattern.quote(str6);
                    quote.getClass();
                    return quote;
                case 12:
                    // True only for null input; any non-null input gives false.
                    return Boolean.valueOf(input == null);
                case 13:
                    // Identity: the input is returned unchanged.
                    return input;
                case 14:
                    CountDownLatch countDownLatch = (CountDownLatch) input;
                    countDownLatch.getClass();
                    // Waits up to one second. The result is true if the latch reached zero in time
                    // and false on timeout. An interrupt throws InterruptedException, which leaves
                    // through the catch below.
                    return Boolean.valueOf(countDownLatch.await(1000L, TimeUnit.MILLISECONDS));
                case 15:
                    Exception e = (Exception) input;
                    e.getClass();
                    // The failure is logged as a warning and Unit is returned, so the callback
                    // itself completes normally.
                    Log.w("SpeechGates", "Turn model failed; pauses end after the energy gate's hangover", e);
                    return Unit.INSTANCE;
                case 16:
                    Marker chipConfig = (Marker) input;
                    chipConfig.getClass();
                    // Only checks that the marker is not null; nothing else is done with it.
                    return Unit.INSTANCE;
                case 17:
                    Event2 event = (Event2) input;
                    event.getClass();
                    // Returns the event's payload, which may be null.
                    return event.payload;
                case 18:
                    String str8 = (String) input;
                    str8.getClass();
                    return "" + str8.length() + ":" + str8;
                case 19:
                    return String.format("", Arrays.copyOf(new Object[]{(Byte) input}, 1));
                case 20:
                    Result result = (Result) input;
                    // Reading the field forces the class to initialize.
                    int version = SessionVersion.version;
                    return null;
                case 21:
                    Result result2 = (Result) input;
                    int version2 = UploadState.version;
                    return null;
                default:
                    Result result3 = (Result) input;
                    int version3 = RequestState.version;
                    return null;
            }
            return obj;
        } catch (Throwable t) {
            // Rethrows unchanged, so checked exceptions leave invoke without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
