/*
 * Scans a temporary directory for proot-named entries and deletes those whose embedded pid the
 * caller approves. It moves only through SecureDirectoryStream handles opened relative to
 * directories already verified. Around each open and before each delete it compares directory
 * attributes by file key, so a directory that is replaced midway is left in place.
 * cleanOrphanedRoots drives the scan, and deleteContents empties an approved directory depth
 * first. readAttributes and isSameDirectory supply the snapshots and the comparison. I/O and
 * security failures are reported through the returned count and flag instead of being thrown.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.SecureDirectoryStream;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Iterator;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Removes proot temporary directories, checking at every step that the directory being
 * worked on has not been swapped for another one.
 */
public final class ProotCleaner {

    /**
     * A matching name is proot-, then a pid with no leading zero, a dash and six letters or
     * digits. Group 1 captures the pid, so proot-1234-a1B2c3 yields 1234, while proot-0123-a1B2c3
     * does not match.
     */
    public static final EncodingSpec prootPattern =
            new EncodingSpec("proot-([1-9][0-9]*)-[A-Za-z0-9]{6}");

    /**
     * With a null name it reads the directory the stream is open on. Otherwise it reads the named
     * entry without following links, so a symlink is reported as a link and not as its target.
     */
    public static BasicFileAttributes readAttributes(SecureDirectoryStream ds, Path name)
            throws IOException {
        BasicFileAttributeView view;
        if (name == null) {
            view = (BasicFileAttributeView) ds.getFileAttributeView(BasicFileAttributeView.class);
        } else {
            view = (BasicFileAttributeView) ds.getFileAttributeView(
                    name,
                    BasicFileAttributeView.class,
                    LinkOption.NOFOLLOW_LINKS
            );
        }
        return view.readAttributes();
    }

    /** True when both attribute sets describe a directory with the same non-null file key. */
    public static boolean isSameDirectory(BasicFileAttributes before, BasicFileAttributes after) {
        // A null file key makes the result false, so entries on file systems without keys never
        // pass the check.
        Object beforeKey;
        return before.isDirectory()
                && after.isDirectory()
                && (beforeKey = before.fileKey()) != null
                && Intrinsics.areEqual(beforeKey, after.fileKey());
    }

    /**
     * Deletes every entry below ds recursively, but not ds itself. For each subdirectory it opens
     * a child stream without following links, checks that the child is the directory that was
     * listed, recurses, closes the child and reads the entry again before deleting it. A directory
     * swapped during the recursion therefore raises IOException instead of being removed.
     */
    public static void deleteContents(SecureDirectoryStream ds) throws IOException {
        Iterator iterator = ds.iterator();

        while (iterator.hasNext()) {
            // Only the last name element is kept, so every later call resolves relative to ds.
            Path name = ((Path) iterator.next()).getFileName();
            BasicFileAttributes entry = readAttributes(ds, name);

            if (entry.isDirectory()) {
                SecureDirectoryStream child =
                        ds.newDirectoryStream(name, LinkOption.NOFOLLOW_LINKS);

                try {
                    BasicFileAttributes childRoot = readAttributes(child, null);

                    if (!isSameDirectory(entry, childRoot)) {
                        throw new IOException("temporary directory changed");
                    }

                    deleteContents(child);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable error) {
                    // On any failure the child stream is handed to closeFinally together with the
                    // error, then the same error is rethrown.
                    try {
                        throw error;
                    } finally {
                        CloseHelper.closeFinally(child, error);
                    }
                }

                // On the success path the child is closed here, because the catch branch runs only
                // on failure.
                child.close();
                BasicFileAttributes current = readAttributes(ds, name);

                if (!isSameDirectory(entry, current)) {
                    Checks.throwIo("temporary directory changed");
                    return;
                }

                // deleteDirectory removes the directory, which is now empty.
                ds.deleteDirectory(name);
            } else {
                // Files and symlinks, including links to directories, are removed as entries, and
                // their targets are left untouched.
                ds.deleteFile(name);
            }
        }
    }

    /**
     * Opens tmpDir through its parent and removes every subdirectory named like
     * [prootPattern] for whose pid [shouldRemove] returns true.
     *
     * The flag of the result is true when the directory could not be opened safely or
     * an entry or the whole scan failed with an I/O or security error.
     */
    public static CleanupResult cleanOrphanedRoots(
            File tmpDir,
            kotlin.jvm.functions.Function1 shouldRemove
    ) {
        // removedCount counts only directories that were actually deleted. incomplete records any
        // entry or scan failure.
        boolean incomplete = false;
        int removedCount = 0;

        try {
            Path path = tmpDir.toPath();
            Path parent = path.getParent();
            // A root path such as / has no parent to open it through, so the scan stops with the
            // flag set.
            if (parent == null) {
                return new CleanupResult(0, true);
            }

            // Snapshot of the parent, read by path. It is later compared with the opened stream to
            // detect a swap between these two steps.
            BasicFileAttributes tmpRoot = Files.readAttributes(
                    parent,
                    BasicFileAttributes.class,
                    LinkOption.NOFOLLOW_LINKS
            );

            if (!tmpRoot.isDirectory()) {
                return new CleanupResult(0, true);
            }

            // The parent is listed so that tmpDir can be opened relative to it, and only its
            // SecureDirectoryStream form is used.
            DirectoryStream<Path> stream = Files.newDirectoryStream(parent);
            Throwable streamFailure = null;

            try {
                SecureDirectoryStream sds = stream instanceof SecureDirectoryStream ? (SecureDirectoryStream) stream : null;
                // If the default directory stream is not secure, nothing is cleaned and only the
                // flag is returned.
                if (sds == null) {
                    return new CleanupResult(0, true);
                }

                BasicFileAttributes beforeOpen = readAttributes(sds, null);
                if (!isSameDirectory(tmpRoot, beforeOpen)) {
                    return new CleanupResult(0, true);
                }

                // tmpDir is opened by name inside the verified parent, without following links.
                SecureDirectoryStream entries = sds.newDirectoryStream(
                        path.getFileName(),
                        LinkOption.NOFOLLOW_LINKS
                );

                try {
                    Iterator iterator = entries.iterator();

                    while (iterator.hasNext()) {
                        Path name = ((Path) iterator.next()).getFileName();
                        String entryName = name.toString();

                        RegexMatchResult match;

                        // Entries that do not match the pattern are skipped.
                        match = prootPattern.match(entryName);

                        if (match == null) {
                            continue;
                        }

                        String raw = (String) ((MatchGroups) match.groups()).get(1);
                        if (raw == null) {
                            continue;
                        }

                        // The entry is skipped whenever toIntOrNull gives null for the captured
                        // digits.
                        Integer pid = StringNumbers.toIntOrNull(10, raw);
                        if (pid == null) {
                            continue;
                        }

                        try {
                            // Snapshot of the entry, read without following links. Files, symlinks
                            // and entries without a file key are skipped, so only real directories
                            // with a key are compared later.
                            BasicFileAttributes snapshot = readAttributes(entries, name);

                            if (!snapshot.isDirectory()) {
                                continue;
                            }

                            if (snapshot.fileKey() == null) {
                                continue;
                            }

                            SecureDirectoryStream target = entries.newDirectoryStream(
                                    name,
                                    LinkOption.NOFOLLOW_LINKS
                            );

                            boolean cleared = false;
                            try {
                                // The opened handle must be the directory that was listed before
                                // the callback is consulted.
                                if (isSameDirectory(
                                        snapshot,
                                        readAttributes(target, null)
                                )) {
                                    Object result;
                                    try {
                                        // shouldRemove gets the pid and decides. Any exception it
                                        // throws is caught so that it cannot abort the scan.
                                        result = (Boolean) shouldRemove.invoke(pid);
                                    } catch (Throwable error) {
                                        result = new Result.Failure(error);
                                    }

                                    // a failing callback counts as "keep"
                                    if (result instanceof Result.Failure) {
                                        result = Boolean.FALSE;
                                    }

                                    // The entry is read by name again just before it is emptied,
                                    // so a swap during the callback prevents deletion.
                                    if ((Boolean) result && isSameDirectory(
                                            snapshot,
                                            readAttributes(entries, name)
                                    )) {
                                        deleteContents(target);
                                        cleared = true;
                                    }
                                }
                            } catch (Throwable error) {
                                // On failure target is closed with the error and the error is
                                // rethrown, so the per-entry handlers below can classify it.
                                try {
                                    throw error;
                                } finally {
                                    CloseHelper.closeFinally(target, error);
                                }
                            }

                            // On the success path the target handle is closed before its entry is
                            // removed.
                            target.close();

                            // A third check by name covers the gap between emptying the directory
                            // and removing it. A directory that changed is neither deleted nor
                            // counted.
                            if (cleared && isSameDirectory(
                                    snapshot,
                                    readAttributes(entries, name)
                            )) {
                                entries.deleteDirectory(name);
                                removedCount++;
                            }
                        } catch (NoSuchFileException e) {
                            // the entry disappeared meanwhile
                        } catch (IOException | SecurityException e) {
                            // Any other I/O or security failure marks the run incomplete, and the
                            // loop continues with the next entry.
                            incomplete = true;
                        }
                    }
                } catch (Throwable error) {
                    // Errors that escape the loop close entries and then reach the handlers below.
                    try {
                        throw error;
                    } finally {
                        CloseHelper.closeFinally(entries, error);
                    }
                }

                entries.close();
            } catch (Throwable error) {
                // The error is recorded before it is rethrown, so the finally block passes it to
                // closeFinally when it closes the parent stream.
                streamFailure = error;
                throw error;
            } finally {
                CloseHelper.closeFinally(stream, streamFailure);
            }
        } catch (NoSuchFileException e) {
            // nothing left to clean
        } catch (IOException | SecurityException | UnsupportedOperationException |
                 DirectoryIteratorException e) {
            // These failures, including DirectoryIteratorException from iteration, keep the count
            // reached so far and set the flag. For example, two directories deleted before the
            // failure give a count of 2 with the flag set.
            incomplete = true;
        }

        // When tmpDir or its parent is missing, the result keeps the count reached so far with the
        // flag clear.
        return new CleanupResult(removedCount, incomplete);
    }
}
