/*
 * Unpacks a packaged runtime asset, a tar archive (xz-compressed or plain), into the install's
 * staging directory. Entries must stay inside the staging directory. Symbolic and hard links and
 * directory permissions are applied after all files are written, so no file is written through
 * a link and no directory is closed before its contents are in place.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

import org.tukaani.xz.XZInputStream;

public final class AssetExtractor {
    /** A link or directory mode to apply once all files are written: kind 's', 'h' or 'd'. */
    public static final class PendingLink {
        public final char kind;
        public final File path;
        public final String target;
        public final int mode;

        public PendingLink(char kind, File path, String target, int mode) {
            this.kind = kind;
            this.path = path;
            this.target = target;
            this.mode = mode;
        }
    }

    public File destDir;
    public ProgressReporter listener;
    public String canonicalDestPath;
    public ArrayList<PendingLink> pendingLinks;
    public byte[] buffer;

    /** Unpacks a raw asset stream: xz is recognized by its magic bytes, progress counts raw bytes. */
    public void extract(InputStream input, String name) throws IOException {
        InputStream counted = new InputStream() {
            long count;

            @Override
            public int read() throws IOException {
                int value = input.read();
                if (value >= 0) listener.report(++count);
                return value;
            }

            @Override
            public int read(byte[] bytes, int offset, int length) throws IOException {
                int read = input.read(bytes, offset, length);
                if (read > 0) listener.report(count += read);
                return read;
            }
        };
        BufferedInputStream buffered = new BufferedInputStream(counted, 65536);
        buffered.mark(6);
        byte[] magic = new byte[6];
        int got = buffered.readNBytes(magic, 0, 6);
        buffered.reset();
        boolean xz = got == 6 && (magic[0] & 0xff) == 0xfd && magic[1] == '7' && magic[2] == 'z'
                && magic[3] == 'X' && magic[4] == 'Z' && magic[5] == 0;
        try {
            extractFrom(xz ? new XZInputStream(buffered) : buffered);
        } catch (IOException broken) {
            throw new IOException(name + ": " + broken.getMessage(), broken);
        }
    }

    /** Unpacks a tar stream (already decompressed) and closes it. */
    public void extractFrom(InputStream tar) throws IOException {
        try (InputStream input = tar) {
            byte[] header = new byte[512];
            String longName = null;
            String longLink = null;
            while (true) {
                if (input.readNBytes(header, 0, 512) < 512) throw new EOFException("truncated tar archive");
                if (isZero(header)) break;
                String name = longName != null ? longName : entryName(header);
                String link = longLink != null ? longLink : text(header, 157, 100);
                longName = null;
                longLink = null;
                char type = (char) header[156];
                long size = number(header, 124, 12);
                int mode = (int) number(header, 100, 8) & 07777;
                switch (type) {
                    case 'L':
                        longName = trimNul(new String(readAll(input, size), StandardCharsets.UTF_8));
                        continue;
                    case 'K':
                        longLink = trimNul(new String(readAll(input, size), StandardCharsets.UTF_8));
                        continue;
                    case 'x': {
                        String pax = new String(readAll(input, size), StandardCharsets.UTF_8);
                        for (String record : pax.split("\n")) {
                            int space = record.indexOf(' ');
                            int equals = record.indexOf('=');
                            if (space < 0 || equals < space) continue;
                            String key = record.substring(space + 1, equals);
                            if (key.equals("path")) longName = record.substring(equals + 1);
                            if (key.equals("linkpath")) longLink = record.substring(equals + 1);
                        }
                        continue;
                    }
                    case 'g':
                        skip(input, size);
                        continue;
                    default:
                        break;
                }
                File target = inside(name);
                switch (type) {
                    case '5':
                        target.mkdirs();
                        pendingLinks.add(new PendingLink('d', target, null, mode));
                        break;
                    case '2':
                        pendingLinks.add(new PendingLink('s', target, link, 0));
                        break;
                    case '1':
                        pendingLinks.add(new PendingLink('h', target, inside(link).getPath(), 0));
                        break;
                    case '0':
                    case '\0':
                    case '7': {
                        File parent = target.getParentFile();
                        if (parent != null) parent.mkdirs();
                        Files.deleteIfExists(target.toPath());
                        try (FileOutputStream out = new FileOutputStream(target)) {
                            long left = size;
                            while (left > 0) {
                                int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                                if (read < 0) throw new EOFException("truncated tar entry " + name);
                                out.write(buffer, 0, read);
                                left -= read;
                            }
                        }
                        skip(input, padding(size));
                        setMode(target.toPath(), mode);
                        break;
                    }
                    default:
                        // Devices and FIFOs can't be made here; their data, if any, is skipped.
                        skip(input, size + padding(size));
                        break;
                }
            }
        }
        finishLinks();
    }

    private void finishLinks() throws IOException {
        for (PendingLink pending : pendingLinks) {
            Path path = pending.path.toPath();
            if (pending.kind == 'd') continue;
            File parent = pending.path.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.deleteIfExists(path);
            if (pending.kind == 's') {
                Files.createSymbolicLink(path, new File(pending.target).toPath());
            } else {
                Files.createLink(path, new File(pending.target).toPath());
            }
        }
        // Directory modes last, deepest first, so a read-only directory is closed after its contents.
        for (int i = pendingLinks.size() - 1; i >= 0; i--) {
            PendingLink pending = pendingLinks.get(i);
            if (pending.kind == 'd') setMode(pending.path.toPath(), pending.mode);
        }
        pendingLinks.clear();
    }

    /** The entry's file under the staging directory; a name that leaves it is refused. */
    private File inside(String name) throws IOException {
        File file = new File(destDir, name);
        File parent = file.getParentFile();
        String canonicalParent = parent != null ? parent.getCanonicalPath() : canonicalDestPath;
        if (!canonicalParent.equals(canonicalDestPath) && !canonicalParent.startsWith(canonicalDestPath + File.separator)) {
            throw new IOException("tar entry outside the staging directory: " + name);
        }
        return file;
    }

    private static void setMode(Path path, int mode) throws IOException {
        if (Files.isSymbolicLink(path) || !Files.exists(path, LinkOption.NOFOLLOW_LINKS)) return;
        Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
        PosixFilePermission[] bits = {
                PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
                PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
                PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ};
        for (int i = 0; i < bits.length; i++) {
            if ((mode & (1 << i)) != 0) permissions.add(bits[i]);
        }
        // The owner keeps write access so a later install or reset can replace the files.
        permissions.add(PosixFilePermission.OWNER_WRITE);
        permissions.add(PosixFilePermission.OWNER_READ);
        Files.setPosixFilePermissions(path, permissions);
    }

    private static String entryName(byte[] header) {
        String name = text(header, 0, 100);
        boolean ustar = header[257] == 'u' && header[258] == 's' && header[259] == 't'
                && header[260] == 'a' && header[261] == 'r';
        String prefix = ustar ? text(header, 345, 155) : "";
        return prefix.isEmpty() ? name : prefix + "/" + name;
    }

    private static String text(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) end++;
        return new String(header, offset, end - offset, StandardCharsets.UTF_8);
    }

    private static String trimNul(String value) {
        int end = value.indexOf('\0');
        return end < 0 ? value : value.substring(0, end);
    }

    /** An octal field, or a base-256 one when its first byte has the high bit set. */
    private static long number(byte[] header, int offset, int length) {
        if ((header[offset] & 0x80) != 0) {
            long value = header[offset] & 0x7f;
            for (int i = offset + 1; i < offset + length; i++) value = (value << 8) | (header[i] & 0xff);
            return value;
        }
        long value = 0;
        for (int i = offset; i < offset + length; i++) {
            byte b = header[i];
            if (b == 0 || b == ' ') {
                if (value != 0) break;
                continue;
            }
            value = value * 8 + (b - '0');
        }
        return value;
    }

    private static boolean isZero(byte[] header) {
        for (byte b : header) {
            if (b != 0) return false;
        }
        return true;
    }

    private static long padding(long size) {
        return (512 - size % 512) % 512;
    }

    private byte[] readAll(InputStream input, long size) throws IOException {
        byte[] data = input.readNBytes((int) size);
        if (data.length < size) throw new EOFException("truncated tar archive");
        skip(input, padding(size));
        return data;
    }

    private static void skip(InputStream input, long count) throws IOException {
        while (count > 0) {
            long skipped = input.skip(count);
            if (skipped <= 0) {
                if (input.read() < 0) throw new EOFException("truncated tar archive");
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
