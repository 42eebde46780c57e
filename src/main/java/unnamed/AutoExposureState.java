/*
 * Declaration order sets ordinals and compareTo, with UNKNOWN first at ordinal 0.
 */
package unnamed;

/** Auto-exposure states reported by the camera. */
public enum AutoExposureState {
  UNKNOWN,

  INACTIVE,

  SEARCHING,

  FLASH_REQUIRED,

  CONVERGED,

  LOCKED
}
