/*
 * Holds three package-name collections and two helpers. truncateLine flattens and caps text to one
 * line. isBlocking decides, from a NodeInfo's flags and a package lookup, whether that node should
 * be treated as blocking.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class SystemAppLists {
    /**
     * A set of settings, system UI, permission, installer, security, keychain, VPN, certificate
     * and accessibility package names. The set gives fast membership checks.
     */
    public static final Set SYSTEM_PACKAGES = SetsKt.setOf(new String[]{"com.android.settings", "com.android.systemui", "com.android.permissioncontroller", "com.google.android.permissioncontroller", "com.android.packageinstaller", "com.google.android.packageinstaller", "com.miui.packageinstaller", "com.android.settings.intelligence", "com.miui.securitycenter", "com.miui.securityadd", "com.miui.securitycore", "com.coloros.safecenter", "com.oplus.safecenter", "com.coloros.securitypermission", "com.oplus.securitypermission", "com.vivo.permissionmanager", "", "", "com.hihonor.systemmanager", "", "com.hihonor.security", "com.samsung.android.lool", "com.samsung.android.sm", "com.samsung.accessibility", "com.google.android.marvin.talkback", "com.android.keychain", "com.android.vpndialogs", "com.android.certinstaller"});
    /**
     * An ordered list of finance and trading app package names.
     */
    public static final List BANKING_PACKAGES = ListUtils2.listOf(new String[]{"com.eg.android.AlipayGphone", "com.unionpay", "com.chinatelecom.bestpayclient", "", "", "", "com.mybank.android.phone", "com.webank.wemoney", "", "com.chinamworld.main", "com.android.bankabc", "", "com.bankcomm.Bankcomm", "", "com.cmbchina.ccd.pluto.cmbActivity", "com.yitong.mbank.psbc", "", "", "com.ecitic.bank.mobile", "com.cebbank.mobile.cemb", "com.pingan.paces.ccms", "", "com.bankofbeijing.mobilebanking", "com.hexin.plat.android", "com.eastmoney.android.berlin", "", "", "cn.futu.trader", "com.tigerbrokers.stock"});
    /**
     * A list with a single package name.
     */
    public static final List WECHAT_PACKAGES = ListUtils2.listOfOne("com.tencent.mm");

    // Flattens the text to one line, trims it and cuts it to at most max characters before the suffix.
    public static String truncateLine(int max, String str) {
        String text = str.replace('\n', ' ');
        text.getClass();
        String trimmed = LineSplitter.trim(text).toString();
        if (trimmed.length() <= max) {
            return trimmed;
        }
        // For example, with max 5, "ab\ncdefg" becomes "ab cdefg". That is 8 characters, more than
        // 5, so the result is "ab cd" followed by the suffix.
        return LineSplitter.take(max, trimmed).concat("");
    }

    /**
     * A null node never blocks. A restricted or foreground node always blocks. A managed node
     * blocks only when PackageLookup finds its package under the node's options. Because && binds
     * tighter than ||, the lookup applies only to the managed case.
     */
    public static boolean isBlocking(NodeInfo processInfo) {
        return processInfo != null && (processInfo.restricted || processInfo.foreground
                || processInfo.managed && PackageLookup.find(processInfo.packageName, null, processInfo.options) != null);
    }
}
