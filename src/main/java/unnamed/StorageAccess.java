/*
 * Reports and prepares access to shared external storage for a guest root filesystem. storageBinds
 * maps the host external storage directory to /sdcard and adds /storage, but only when that
 * directory is readable. hasStorageAccess and storageStatus work out the grant state from the SDK
 * level, all-files access and the legacy write permission. syncStorageLink keeps a symlink under
 * the guest root that points at /sdcard in step with an enabled flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class StorageAccess {
    // Bind specs: the host storage mapped to /sdcard, plus /storage
    public static List storageBinds() {
        // The getClass call throws NullPointerException if the path is null, before any File is
        // built from it.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path.getClass();
        // If the directory can't be read, EmptyList.INSTANCE is returned and no spec is built; otherwise the
        // host spec has the form hostPath:/sdcard.
        return !new File(path).canRead() ? EmptyList.INSTANCE : CollectionsKt.listOf(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath().concat(":/sdcard"), "/storage"});
    }

    public static boolean hasStorageAccess(Context ctx) {
        // Because && binds tighter than ||, all-files access alone is enough on API 30 and up.
        // Otherwise the write permission must be granted and the SDK must be below 29 or the app
        // must run in legacy storage mode.
        return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager() || ctx.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0 && (Build.VERSION.SDK_INT < 29 || Environment.isExternalStorageLegacy());
    }

    public static Map getStorageStatus(Context ctx) {
        return MapFactory.mapOf(new EventEntry[]{new EventEntry("granted", hasStorageAccess(ctx)), new EventEntry("permission", ctx.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0), new EventEntry("legacy", Build.VERSION.SDK_INT < 29 || Environment.isExternalStorageLegacy()), new EventEntry("guestPath", "/sdcard"), new EventEntry("hostPath", Environment.getExternalStorageDirectory().getAbsolutePath())});
    }

    // Creates the storage shortcut link to /sdcard when enabled, removes it otherwise
    public static void syncStorageLink(File rootDfsDir, boolean enabled) {
        File link = new File(rootDfsDir, "root/\u624b\u673a\u5b58\u50a8");
        try {
            // lstat does not follow links, so it succeeds for an existing link even when the
            // link's target is missing. Anything already at this path is left as it is when
            // enabled is true.
            StructStat st = Os.lstat(link.getPath());
            if (enabled) {
                return;
            }
            // Deletion happens only for a symlink whose target Intrinsics.areEqual accepts against /sdcard; a
            // regular file or a link pointing elsewhere is kept.
            if (OsConstants.S_ISLNK(st.st_mode) && Intrinsics.areEqual(Os.readlink(link.getPath()), "/sdcard")) {
                link.delete();
            }
        } catch (Exception ignored) {
            // A missing path makes lstat throw, and the link is created only on this path when
            // enabled is true.
            if (enabled) {
                try {
                    Os.symlink("/sdcard", link.getPath());
                } catch (Throwable error) {
                    // A failed symlink call is handed to ResultKt.createFailure instead of being thrown to the
                    // caller.
                    ResultKt.createFailure(error);
                }
            }
        }
    }
}
