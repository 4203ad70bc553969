/*
 * Reports a device as rooted when any one of three checks passes: its build tags contain
 * "test-keys", a listed su binary exists on disk, or a listed package is installed. The || chain
 * and any() stop at the first hit, so later checks run only when earlier ones fail.
 */
package com.selvenex.fenvofen

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/** The usual signs of a rooted or tampered device. */
object RootDetection {
    /**
     * Absolute paths where an su binary can be found; each one costs a File.exists call.
     */
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
        "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/su/bin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/data/local/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/vendor/bin/su",
    )
    /**
     * Package names asked of the PackageManager, one at a time.
     */
    private val rootPackages = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser",
        "com.thirdparty.superuser", "com.yellowes.su", "me.weishu.kernelsu", "com.kingroot.kinguser",
    )

    /**
     * When Build.TAGS is null, the safe call yields null, which is not true, so that check counts
     * as no sign.
     */
    @JvmStatic
    fun detect(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            suPaths.any { File(it).exists() } ||
            rootPackages.any { isInstalled(context.packageManager, it) }

    private fun isInstalled(pm: PackageManager, name: String): Boolean =
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            pm.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package throws NameNotFoundException, which this reads as "not installed".
            false
        }
}
