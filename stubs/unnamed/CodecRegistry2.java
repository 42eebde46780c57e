/*
 * Stand-in for what R8 left of firebase-encoders' field descriptor builder,
 * FieldDescriptor.builder(name).withProperty(annotation).build(): withProperty starts a field's
 * property map with the annotation under its annotation type, and build freezes that map into the
 * field's descriptor (the name is not kept in these copies). The encoders of this tree call the two
 * steps under many names; each name below hands on to one of them.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CodecRegistry2 {
    public static HashMap<Class<?>, Object> withProperty(Class<?> type, Object property) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    @SuppressWarnings("unchecked")
    public static Map<Class<?>, Object> build(Object properties) {
        return Collections.unmodifiableMap(new HashMap<>((Map<Class<?>, Object>) properties));
    }

    public static HashMap<Class<?>, Object> bind(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> builder(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> describe(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> describeInfo(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> describeSpec(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> descriptorEntry(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> descriptorField(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> descriptorFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> encoderEntry(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> entry(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> entryFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> entryOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> fieldDescriptorFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> fieldFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> fieldOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> forMessageField(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> forProtoField(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> forType(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> logFieldOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> messageProperty(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> of(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> optionEntryOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> optionFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> property(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> propertyMap(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> propertyOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> protoEntryFor(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> protoField(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> register(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> taggedEntryOf(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static HashMap<Class<?>, Object> withAnnotation(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static Map<Class<?>, Object> describe(Object properties) {
        return build(properties);
    }

    public static Map<Class<?>, Object> fieldOf(Object properties) {
        return build(properties);
    }

    public static Map<Class<?>, Object> freeze(Object properties) {
        return build(properties);
    }

    public static Map<Class<?>, Object> register(Object properties) {
        return build(properties);
    }

    public static Map<Class<?>, Object> seal(Object properties) {
        return build(properties);
    }

    public static Map<Class<?>, Object> toDescriptor(Object properties) {
        return build(properties);
    }

    /** The R8 outline of builder.append(first).append(second).toString(). */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
