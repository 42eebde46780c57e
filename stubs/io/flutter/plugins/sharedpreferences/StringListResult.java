/*
 * Stand-in for shared_preferences' StringListResult (the plugin's own classes aren't served): a stored
 * string list lookup, its JSON text (when JSON encoded) and how it was found encoded.
 */
package io.flutter.plugins.sharedpreferences;

public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListLookupResultType type;

    public StringListResult(String jsonEncodedValue, StringListLookupResultType type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }
}
