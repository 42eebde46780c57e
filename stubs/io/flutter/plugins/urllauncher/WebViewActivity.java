/*
 * Stand-in for url_launcher's WebViewActivity (the plugin's own classes aren't served): shows one URL in
 * a WebView, and finishes when the plugin broadcasts its close action (the receiver is CommandReceiver).
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Browser;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommandReceiver;

/**
 * In this stub, the back key is not routed to the WebView's history and no chrome client is set
 * for pages that open new windows, unlike url_launcher's activity; the loading, settings and close
 * receiver follow it.
 */
public class WebViewActivity extends Activity {
    public static final String ACTION_CLOSE = "close action";
    public final CommandReceiver broadcastReceiver = new CommandReceiver(6, this);
    public WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        Intent intent = getIntent();
        Map<String, String> headers = new HashMap<>();
        Bundle headersBundle = intent.getBundleExtra(Browser.EXTRA_HEADERS);
        if (headersBundle != null) {
            for (String key : headersBundle.keySet()) {
                headers.put(key, headersBundle.getString(key));
            }
        }
        webview.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        webview.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(intent.getStringExtra("url"), headers);
        registerReceiver(broadcastReceiver, new IntentFilter(ACTION_CLOSE), Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    public static Intent createIntent(Context context, String url, boolean enableJavaScript, boolean enableDomStorage, Bundle headersBundle) {
        return new Intent(context, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("enableJavaScript", enableJavaScript)
                .putExtra("enableDomStorage", enableDomStorage)
                .putExtra(Browser.EXTRA_HEADERS, headersBundle);
    }
}
