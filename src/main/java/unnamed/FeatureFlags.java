package unnamed;

public abstract class FeatureFlags {
   public static volatile Boolean cachedValue;
}
