package unnamed;

public abstract class WebViewCompatHolder {
    public static final TaggedHolder compatConverter =
            new TaggedHolder(16, WebViewGlue.providerFactory.getWebkitToCompatConverter());
}
