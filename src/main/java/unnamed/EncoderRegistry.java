/*
 * Abstract holder whose class initialization builds the shared RegistryDefaults and also
 * initializes kotlin's ClassReference.
 */
package unnamed;

public abstract class EncoderRegistry {
  public static final RegistryDefaults DEFAULTS;

  static {
    DEFAULTS = new RegistryDefaults();

    // Reading the key makes its class initialize together with this one.
    kotlin.jvm.internal.ClassReference.Companion key = kotlin.jvm.internal.ClassReference.Companion;
  }
}
