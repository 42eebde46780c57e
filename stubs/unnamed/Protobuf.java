/*
 * Stand-in for firebase-encoders-proto's @Protobuf: the annotation type under which a field
 * descriptor keeps the field's proto tag.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
