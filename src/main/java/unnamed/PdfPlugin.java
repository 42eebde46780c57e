/*
 * The PDF pages plugin on the method channel "dsh/pdf": "pages" {path} lists each page's width and
 * height, "render" {path, page, width} gives one page as PNG bytes. Each request runs off the main
 * thread through PdfPageRenderer; a document that can't be read is answered with the error "pdf".
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PdfPlugin implements EngineAttachable, MethodCallHandler {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.binaryMessenger, "dsh/pdf").setMethodCallHandler(this);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        int mode;
        switch (call.method) {
            case "pages":
                mode = 0;
                break;
            case "render":
                mode = 1;
                break;
            default:
                result.notImplemented();
                return;
        }
        PdfPageRenderer request = new PdfPageRenderer(call, mode);
        executor.execute(() -> {
            Object value;
            Throwable failure = null;
            try (PdfDocumentOpener opener = new PdfDocumentOpener()) {
                value = request.invoke(opener);
            } catch (Throwable e) {
                value = null;
                failure = e;
            }
            Object answer = value;
            Throwable error = failure;
            mainHandler.post(() -> {
                if (error == null) {
                    result.success(answer);
                } else {
                    result.error("pdf", String.valueOf(error.getMessage()), null);
                }
            });
        });
    }
}
