package unnamed;

public abstract class NullChecks {
    public static void checkProvidesNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        ErrorLogger.failNull("Cannot return null from a non-@Nullable @Provides method");
    }
}
