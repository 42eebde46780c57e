/*
 * Stand-in for webview_flutter_android's SslErrorType (the plugin's Java side isn't served): why a
 * page's certificate was refused.
 */
package unnamed;

public enum CertificateStatus {
    DATE_INVALID,
    EXPIRED,
    ID_MISMATCH,
    INVALID,
    NOT_YET_VALID,
    UNTRUSTED,
    UNKNOWN
}
