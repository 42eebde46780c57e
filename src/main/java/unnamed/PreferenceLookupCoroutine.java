package unnamed;

import android.content.SharedPreferences;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;
import io.flutter.plugins.sharedpreferences.StringListLookupResultType;
import io.flutter.plugins.sharedpreferences.StringListResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PreferenceLookupCoroutine extends SuspendLambda implements SuspendFunction2 {
    // Selects which preference lookup this block performs.
    public final int operation;
    public final SharedPreferencesAsyncApiRegistrar this$0;
    public final SharedPreferencesPigeonOptions $options;
    public final String $key;

    public PreferenceLookupCoroutine(SharedPreferencesAsyncApiRegistrar dialogTarget, SharedPreferencesPigeonOptions sharedPreferencesPigeonOptions, String str, Continuation continuation, int operation) {
        super(2, continuation);
        this.operation = operation;
        this.this$0 = dialogTarget;
        this.$options = sharedPreferencesPigeonOptions;
        this.$key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceLookupCoroutine(this.this$0, this.$options, this.$key, continuation, this.operation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PreferenceLookupCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        StringListResult stringListResult;
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        String defaultValue = "";
        switch (this.operation) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    return Boolean.valueOf(preferences.getBoolean(this.$key, true));
                }
                return null;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    Object decode = PreferenceFilter.decode(preferences.getString(this.$key, defaultValue), (PreferenceCodec) this.this$0.codec);
                    if (decode != null) {
                        return (Double) decode;
                    }
                    throw new NullPointerException("null cannot be cast to non-null type kotlin.Double");
                }
                return null;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    try {
                        l = Long.valueOf(preferences.getLong(this.$key, 0));
                    } catch (ClassCastException unused) {
                        l = Long.valueOf((long) preferences.getInt(this.$key, 0));
                    }
                    return l;
                }
                return null;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    String string = preferences.getString(this.$key, defaultValue);
                    if (StringPrefixes.startsWith(string, "", false) && !StringPrefixes.startsWith(string, "", false)) {
                        Iterable<?> iterable = (List) PreferenceFilter.decode(preferences.getString(this.$key, defaultValue), (PreferenceCodec) this.this$0.codec);
                        if (iterable != null) {
                            // Keep only the string elements of the decoded list.
                            ArrayList<Object> strings = new ArrayList<>();
                            for (Object element : iterable) {
                                if (element instanceof String) {
                                    strings.add(element);
                                }
                            }
                            return strings;
                        }
                        return null;
                    }
                }
                return null;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    return preferences.getString(this.$key, defaultValue);
                }
                return null;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = SharedPreferencesAsyncApiRegistrar.getPreferences(this.this$0, this.$options);
                if (preferences.contains(this.$key)) {
                    String string = preferences.getString(this.$key, defaultValue);
                    if (StringPrefixes.startsWith(string, "", false)) {
                        stringListResult = new StringListResult(string, StringListLookupResultType.JSON_ENCODED);
                    } else if (StringPrefixes.startsWith(string, "", false)) {
                        stringListResult = new StringListResult(null, StringListLookupResultType.PLATFORM_ENCODED);
                    } else {
                        stringListResult = new StringListResult(null, StringListLookupResultType.UNEXPECTED_STRING);
                    }
                    return stringListResult;
                }
                return null;
            }
        }
    }
}
