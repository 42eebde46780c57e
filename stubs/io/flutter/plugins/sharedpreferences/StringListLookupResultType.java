/*
 * Stand-in for shared_preferences' StringListLookupResultType (the plugin's own classes aren't served):
 * how a stored string list was found encoded.
 */
package io.flutter.plugins.sharedpreferences;

public enum StringListLookupResultType {
    PLATFORM_ENCODED,
    JSON_ENCODED,
    UNEXPECTED_STRING
}
