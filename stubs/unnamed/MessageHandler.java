/*
 * kotlin.jvm.functions.Function1 under an R8 name (the phone bridge's log, reply and call
 * handlers): a thin subtype, so what is typed with this name is a kotlin Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface MessageHandler extends Function1 {
}
