/*
 * Stand-in for kotlin's LinesSequence (BufferedReader.lineSequence()) under its R8 name: a sequence of
 * the reader's lines, read as the iteration goes. The int is R8's class-merge selector; the only one
 * built is the line sequence.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence {
    public final Object source;

    public LineSequence(int kind, Object source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return new LineReaderIterator(this);
    }
}
