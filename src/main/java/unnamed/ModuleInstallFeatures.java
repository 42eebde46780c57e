package unnamed;

public abstract class ModuleInstallFeatures {
   public static final FeatureInfo MODULE_INSTALL = new FeatureInfo(7L, "moduleinstall");
   public static final FeatureInfo[] FEATURES = new FeatureInfo[]{MODULE_INSTALL};
}
