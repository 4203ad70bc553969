package testing

import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The decoders a device provides for the stand-in media (H.264 video, AAC audio), as pass-through
 * codecs: the host has none. Registered per test, since Robolectric resets them.
 */
object PassThroughCodecs {
    fun register() {
        listOf("video/avc", "audio/mp4a-latm").forEach { mime ->
            val name = "passthrough.${mime.substringAfter('/')}"
            // 64 KiB input and output buffers; each buffer is copied through unchanged.
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
            val video = mime.startsWith("video/")
            // Declares 1920x1080 video and 48 kHz stereo audio.
            val format = if (video) MediaFormat.createVideoFormat(mime, 1920, 1080) else MediaFormat.createAudioFormat(mime, 48_000, 2)
            val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format)
                .setIsEncoder(false)
            // Video decoders must offer a color format; flexible YUV 4:2:0 is used.
            if (video) capabilities.setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(capabilities.build()).build()
            )
        }
    }
}
