/*
 * Stand-in for kotlin-stdlib's kotlin.jvm.internal.ReflectionFactory, the default factory that
 * EncoderRegistry (what R8 left of kotlin.jvm.internal.Reflection) keeps; a thin subtype of the real
 * one.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public class RegistryDefaults extends ReflectionFactory {
}
