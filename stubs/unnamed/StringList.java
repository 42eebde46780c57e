/*
 * The list builder of kotlin-stdlib's buildList { } as the files hold it: add to it, then
 * ArrayUtils.build makes the finished list.
 */
package unnamed;

import java.util.ArrayList;

public final class StringList extends ArrayList {
}
