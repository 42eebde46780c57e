/*
 * Stand-in for Play services' OptionalModuleApi: an API whose optional module features
 * FeatureSet.fromDevices collects.
 */
package unnamed;

public interface OptionalFeatureProvider {
    FeatureInfo[] getOptionalFeatures();
}
