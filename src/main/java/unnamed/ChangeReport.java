/*
 * Builds a text report of one snapshot against an earlier one. The report is either the new
 * snapshot's full text or a shortened version of it. describeChange shortens only when all of
 * these hold: a previous snapshot exists, side is given, the flag allows it, both item lists are
 * non-empty, and the items keep the same text and number in the same order. It then compares item
 * keys and keeps these lines: the first line, lines passing the prefix check, numbered lines that
 * reference a changed item, and unnumbered lines listed in keptLines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class ChangeReport {

    public static final Set<String> keptLines =
        ByteArrayFormatter.setOf(new String[] {"", "", ""});

    public static final EncodingSpec lineNumberPattern = new EncodingSpec("");

    public static final EncodingSpec referencePattern = new EncodingSpec("");

    /** 编号不变时只列出变化的行，否则返回新文本全文 */
    public static String describeChange(String side, Snapshot rawA, String label, Snapshot rawB, boolean allowSingleLinePrefixStrip, boolean scanEmptyCount) {
        // Items on both sides are cast to LineEntry below, and newText is the fallback result on
        // every path that does not shorten.
        ArrayList linesB = (ArrayList) rawB.items;
        String newText = (String) rawB.text;
        if (rawA != null) {
            ArrayList linesA = (ArrayList) rawA.items;
            if (side != null && allowSingleLinePrefixStrip && !linesA.isEmpty() && !linesB.isEmpty()) {
                ArrayList pairsA = new ArrayList(CollectionCopier.sizeHint(linesA));
                for (Object entry : linesA) {
                    LineEntry lineEntry = (LineEntry) entry;
                    pairsA.add(new EventEntry(lineEntry.text, lineEntry.number));
                }
                ArrayList pairsB = new ArrayList(CollectionCopier.sizeHint(linesB));
                for (Object entry : linesB) {
                    LineEntry lineEntry = (LineEntry) entry;
                    pairsB.add(new EventEntry(lineEntry.text, lineEntry.number));
                }
                // The text-and-number pairs are compared with List.equals, element by element. Any
                // difference in count, order or content leaves the full text as the result.
                if (pairsA.equals(pairsB)) {
                    ArrayList keysA = new ArrayList(CollectionCopier.sizeHint(linesA));
                    for (Object entry : linesA) {
                        keysA.add(((LineEntry) entry).key);
                    }
                    ArrayList linesStripped = new ArrayList(CollectionCopier.sizeHint(linesB));
                    for (Object entry : linesB) {
                        linesStripped.add(((LineEntry) entry).key);
                    }
                    if (keysA.size() == linesStripped.size()) {
                        ArrayList verseComparisonBuilder = new ArrayList();
                        // Collects the 0-based indices whose keys differ, as judged by
                        // Checks.equal.
                        Iterator indexedIterator = ListUtils2.indicesOf(linesStripped).iterator();
                        while (indexedIterator.hasNext()) {
                            Object next = indexedIterator.next();
                            int index = ((Number) next).intValue();
                            if (!Checks.equal(keysA.get(index), linesStripped.get(index))) {
                                verseComparisonBuilder.add(next);
                            }
                        }
                        // When no key changed and scanEmptyCount is set, the full text is returned
                        // instead of a summary.
                        if (verseComparisonBuilder.isEmpty() && scanEmptyCount) {
                            return newText;
                        }
                        // With no key changed, only the first line and the lines passing the
                        // prefix check are kept, joined by newlines, followed by the note naming
                        // side.
                        if (verseComparisonBuilder.isEmpty()) {
                            ArrayList headerLines = new ArrayList();
                            int lineIndex = 0;
                            for (Object line : LineSplitter.split(newText, new char[0], 0, 6)) {
                                if (lineIndex == 0 || StringUtils.startsWith((String) line, "", false)) {
                                    headerLines.add(line);
                                }
                                lineIndex++;
                            }
                            return ListUtils.joinToString(headerLines, "\n", null, null, null, 62) + "" + side + " 相同，编号不变）";
                        }
                        // When more than a third of the items changed, the full text is returned.
                        // With 10 items, 4 changes give 12 > 10 and return newText; 3 changes give
                        // 9 ≤ 10 and go on to the filtered listing.
                        if (verseComparisonBuilder.size() * 3 > linesStripped.size()) {
                            return newText;
                        }
                        ArrayList lineNumbers = new ArrayList(CollectionCopier.sizeHint(verseComparisonBuilder));
                        for (Object index : verseComparisonBuilder) {
                            // Indices become 1-based numbers, so changed indices 0 and 4 give the
                            // set {1, 5}.
                            lineNumbers.add(Integer.valueOf(((Number) index).intValue() + 1));
                        }
                        Set changedLineNumbers = ListUtils.toSet(lineNumbers);
                        StringBuilder verseScanBuilder = new StringBuilder();
                        Iterator it = LineSplitter.split(newText, new char[0], 0, 6).iterator();
                        for (int i = 0; it.hasNext(); i++) {
                            String line = (String) it.next();
                            RegexMatchResult find = lineNumberPattern.find(line, 0);
                            String group;
                            // num is non-null only when lineNumberPattern matches and its group 1
                            // is present. The group is parsed in base 10, and below only whether
                            // num is null matters.
                            Integer num = (find == null || (group = (String) ((MatchGroups) find.groups()).get(1)) == null) ? null : NumberUtils.parseIntRadix(10, group);
                            if (i == 0 || StringUtils.startsWith(line, "", false)) {
                                verseScanBuilder.append(line).append('\n');
                            } else if (num != null) {
                                // A numbered line is kept if any referencePattern match, after
                                // NumberUtils.normalize, is among the changed numbers. The break
                                // stops the same line from being appended twice.
                                MatchIterator matches = new MatchIterator(EncodingSpec.findAll(referencePattern, line));
                                while (matches.hasNext()) {
                                    RegexMatchResult match = (RegexMatchResult) matches.next();
                                    if (ListUtils.contains(changedLineNumbers, NumberUtils.normalize((String) ((MatchGroups) match.groups()).get(1)))) {
                                        verseScanBuilder.append(line).append('\n');
                                        break;
                                    }
                                }
                            } else if (keptLines.contains(LineSplitter.trim(line).toString())) {
                                verseScanBuilder.append(line).append('\n');
                            }
                        }
                        // The footer counts the unchanged items: 10 items with 2 changed report 8.
                        return verseScanBuilder.append("（只列变化：其余 " + (linesStripped.size() - verseComparisonBuilder.size()) + "" + side + " 相同，编号不变）").toString();
                    }
                }
            }
        }
        // Reached when rawA is null or any of the conditions checked above fails.
        return newText;
    }
}
