/*
 * Builds the DeviceInfo report from memory, ABI, build and network data, and registers the
 * application context with AppContextHolder on construction.
 */
package app.stream

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.demo.AppContextHolder
import com.selvenex.fenvofen.data.model.DeviceInfo
import com.selvenex.fenvofen.data.model.DeviceInfoDetails
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device as the server is told of it, and the context the downloads work in. */
class StreamResolver(context: Context) {
    val context: Context = context.applicationContext ?: context

    init {
        AppContextHolder.init(this.context)
    }

    fun getDeviceInfo(): DeviceInfo {
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
        // totalMem is in bytes, so integer division gives whole MiB, e.g. 3,221,225,472 bytes
        // reads "3072 MB".
        val ram = "${memory.totalMem / (1024 * 1024)} MB"
        // The first supported ABI names the CPU; Build.HARDWARE is used only when that is missing
        // or empty.
        val cpu = Build.SUPPORTED_ABIS.firstOrNull().orEmpty().ifEmpty { Build.HARDWARE.orEmpty() }
        val model = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
        val full = "$model · Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT}) · $cpu · $ram"
        // Takes the first non-loopback IPv4 address of any interface; an exception, or no such
        // address, leaves an empty string.
        val ip = runCatching {
            NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
        }.getOrNull().orEmpty()
        return DeviceInfo(
            hostname = Build.HOST.orEmpty(),
            cpu = cpu,
            ram = ram,
            model = model,
            fullString = full,
            ip = ip,
            deviceDetails = DeviceInfoDetails(cpu = cpu, ram = ram, model = model, fullString = full),
        )
    }
}
