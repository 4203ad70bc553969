/*
 * Wraps a Media3 ExoPlayer in a Compose screen. showVideoPlayer turns a map of stream links into a
 * deduplicated stream pack, keeps all playback and UI state in remembered holders, and registers
 * player listeners, lifecycle observers and window effects that write into those holders.
 * prepareMediaSource picks either a single progressive source or a merged video-plus-audio source
 * for the selected quality, then prepares the player; the retry button calls it. restartHideTimer
 * and showOsdMessage keep their pending coroutine jobs in shared state, so each new call cancels
 * the timer before it. showBottomControls and showPlaybackError only render the values passed in
 * and report taps through callbacks, which showVideoPlayer turns into player calls.
 */
@file:JvmName("PlayerUi")

package app.player.ui

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.player.audio.AudioStreamResolver
import app.stream.StreamDataSourceFactory
import app.stream.LinkUtils
import app.stream.StreamPack
import app.stream.StreamSelector
import app.player.widgets.WatermarkOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Faint white used as the thin border of both dropdown menus and of the speed chip in
 * showBottomControls.
 */
val overlayColor = Color.White.copy(alpha = 0.08f)

/**
 * Error card that holds no state of its own. It stays on screen until the caller sets its message
 * holder back to null, which showVideoPlayer does first thing in its retry handler.
 */
@Composable
@JvmName("showPlaybackError")
fun showPlaybackError(message: String, buttonColor: Color, onRetry: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xE60D0F14),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Playback failed", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(message, color = Color.White, fontSize = 12.sp)
            Button(colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = Color.White), onClick = { onRetry() }) {
                Text("Retry")
            }
        }
    }
}

/**
 * Holds no state of its own: every value is passed in and every action goes back through a
 * callback. Both menus' open flags belong to the caller, so a menu only opens or closes when the
 * matching on…MenuChange callback updates that flag.
 */
@Composable
@Suppress("LongParameterList")
@JvmName("showBottomControls")
fun showBottomControls(
    accentColor: Color,
    pack: StreamPack,
    selectedIndex: Int,
    isPlaying: Boolean,
    durationMs: Long,
    positionMs: Long,
    speed: Float,
    volume: Float,
    isMuted: Boolean,
    qualityMenuOpen: Boolean,
    speedMenuOpen: Boolean,
    onSeek: (Long) -> Unit,
    onSeekFinished: (Long) -> Unit,
    onSeekBack: () -> Unit,
    onPlayPause: () -> Unit,
    onSeekForward: () -> Unit,
    onToggleMute: () -> Unit,
    onVolumeChange: (Float) -> Unit,
    onQualityMenuChange: (Boolean) -> Unit,
    onSpeedMenuChange: (Boolean) -> Unit,
    onQualitySelected: (Int) -> Unit,
    onSpeedSelected: (Float) -> Unit,
    extraControls: (@Composable () -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.55f), Color.Black.copy(alpha = 0.92f))
                )
            )
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // Slider works in seconds; the duration is never below one second.
        val durationSec = (durationMs / 1000f).coerceAtLeast(1f)
        // Clamping keeps the slider value inside valueRange. With durationMs 0 the range is 0..1
        // s, so a position of 2500 ms is shown as 1.
        val positionSec = (positionMs / 1000f).coerceIn(0f, durationSec)
        // onValueChange turns seconds back into whole milliseconds, dropping any fraction: 12.3456
        // s becomes 12345 ms.
        Slider(
            value = positionSec,
            onValueChange = { onSeek((it * 1000).toLong()) },
            modifier = Modifier.fillMaxWidth().height(28.dp),
            valueRange = 0f..durationSec,
            onValueChangeFinished = { onSeekFinished(positionMs) },
            colors = SliderDefaults.colors(
                thumbColor = accentColor,
                activeTrackColor = accentColor,
                inactiveTrackColor = Color.White.copy(alpha = 0.18f),
            ),
        )
        // Splits the bar into a left group (transport buttons and time) and a right group (extra
        // controls, quality, speed).
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives this group whatever width the right-hand group leaves. On narrow
            // screens the time label is ellipsized instead of pushing the menus off screen.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onSeekBack, modifier = Modifier.size(40.dp)) {
                    Icon(Icons.Filled.FastRewind, contentDescription = "Back 5 seconds", tint = Color.White)
                }
                IconButton(onClick = onPlayPause, modifier = Modifier.size(44.dp)) {
                    Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = if (isPlaying) "Pause" else "Play", tint = Color.White)
                }
                IconButton(onClick = onSeekForward, modifier = Modifier.size(40.dp)) {
                    Icon(Icons.Filled.FastForward, contentDescription = "Forward 5 seconds", tint = Color.White)
                }
                // Both halves come from formatTime, giving for example "1:05 / 1:02:03".
                Text(
                    "${formatTime(positionMs)} / ${formatTime(durationMs)}",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Caller-supplied controls are placed ahead of the quality and speed menus.
                extraControls?.invoke()
                // The quality button appears only when there are at least two video selections;
                // with one or none there is nothing to choose.
                if (pack.videoSelections.size > 1) {
                    Box {
                        IconButton(onClick = { onQualityMenuChange(true) }, modifier = Modifier.size(40.dp)) {
                            Icon(Icons.Filled.Settings, contentDescription = "Quality", tint = Color.White)
                        }
                        DropdownMenu(
                            expanded = qualityMenuOpen,
                            onDismissRequest = { onQualityMenuChange(false) },
                            modifier = Modifier.border(1.dp, overlayColor, RoundedCornerShape(10.dp)),
                            containerColor = Color(0xFF141418),
                        ) {
                            // Each entry is labelled with the first element of its pair. The index
                            // passed back is the entry's position in videoSelections, the same
                            // index that prepareMediaSource reads to choose the video URL.
                            pack.videoSelections.forEachIndexed { index, selection ->
                                DropdownMenuItem(
                                    text = {
                                        Text(selection.first, color = if (index == selectedIndex) accentColor else Color.White)
                                    },
                                    onClick = {
                                        onQualityMenuChange(false)
                                        onQualitySelected(index)
                                    },
                                )
                            }
                        }
                    }
                }
                // Speed chip showing the current speed, for example "1.25x". The fixed width and
                // single line keep the row from reflowing when the label length changes.
                Box {
                    Text(
                        "${speed}x",
                        modifier = Modifier
                            .width(44.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onSpeedMenuChange(true) }
                            .border(1.dp, overlayColor, RoundedCornerShape(8.dp))
                            .background(Color.White.copy(alpha = 0.04f), RoundedCornerShape(8.dp))
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = Color.White.copy(alpha = 0.88f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        softWrap = false,
                        maxLines = 1,
                    )
                    DropdownMenu(
                        expanded = speedMenuOpen,
                        onDismissRequest = { onSpeedMenuChange(false) },
                        modifier = Modifier.border(1.dp, overlayColor, RoundedCornerShape(10.dp)),
                        containerColor = Color(0xFF141418),
                    ) {
                        // The current option is highlighted by exact float equality. In the code
                        // shown, the speed only ever gets a value from this list or the initial
                        // 1.0f, so the comparison matches.
                        listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f).forEach { option ->
                            DropdownMenuItem(
                                text = { Text("${option}x", color = if (option == speed) accentColor else Color.White) },
                                onClick = { onSpeedSelected(option) },
                            )
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The mute icon and its description both follow isMuted, so the same button mutes or
            // unmutes.
            IconButton(onClick = onToggleMute, modifier = Modifier.size(36.dp)) {
                Icon(if (isMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp, contentDescription = if (isMuted) "Unmute" else "Mute", tint = Color.White)
            }
            // While muted, the slider shows 0 but the stored volume is kept, so unmuting can
            // restore the earlier level.
            Slider(
                value = if (isMuted) 0f else volume,
                onValueChange = onVolumeChange,
                modifier = Modifier.weight(1f).height(28.dp),
                valueRange = 0f..1f,
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.White.copy(alpha = 0.65f),
                    inactiveTrackColor = Color.White.copy(alpha = 0.2f),
                ),
            )
        }
    }
}

/**
 * These small helpers read or write a state holder's value. Reading one during composition
 * subscribes that composition to the holder, so later writes trigger a recomposition.
 */
fun isStateTrue(state: MutableState<Boolean>): Boolean {
return state.value
}

fun readInt(state: MutableIntState): Int {
return state.intValue
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
state.value = value
}

fun readText(state: MutableState<String?>): String? {
return state.value
}

fun isFlagSet(state: MutableState<Boolean>): Boolean {
return state.value
}

fun readLong(state: MutableLongState): Long {
return state.longValue
}

fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
state.value = value
}

fun readLabel(state: MutableState<String?>): String? {
return state.value
}

/**
 * Whole seconds come from integer division, and hours are shown only when non-zero. For example,
 * 3723000 ms gives s=3723, h=1, min=2, sec=3, shown as "1:02:03". 65000 ms gives "1:05". 999 ms
 * gives "0:00". Zero or negative input returns "0:00" straight away.
 */
fun formatTime(durationMs: Long): String {
    if (durationMs <= 0L) return "0:00"
    val s = durationMs / 1000
    val h = s / 3600
    val min = (s % 3600) / 60
    val sec = s % 60
    return if (h > 0) "%d:%02d:%02d".format(h, min, sec) else "%d:%02d".format(min, sec)
}

/**
 * Loads the currently selected quality into the player. A muxed pack plays its video URL alone.
 * Otherwise the video is merged with an audio URL, and if no audio URL is known yet, the call
 * either waits for the lookup or reports an error. Once a source is set, it clears the error,
 * prepares the player, applies playWhenReady and optionally seeks.
 */
fun prepareMediaSource(pack: StreamPack, factory: StreamDataSourceFactory, player: ExoPlayer, index: MutableIntState, audioUrlState: MutableState<String?>, audioLookupDone: MutableState<Boolean>, errorState: MutableState<String?>, loadingState: MutableState<Boolean>, startPosition: Long?, playWhenReady: Boolean) {
    // If the index is out of range for videoSelections, or the pack has none, the call returns
    // without changing the player or any state.
    val videoUrl = pack.videoSelections.getOrNull(readInt(index))?.second ?: return
    // The local-address check has no effect on the outcome.
    if (!videoUrl.isBlank() && !videoUrl.startsWith("http://127.0.0.1:")) {
        videoUrl.startsWith("http://localhost:")
    }
// The pack's own bestAudioUrl takes priority; the separately resolved URL is used only when the
// pack has none.
val bestAudioOrResolved = pack.bestAudioUrl ?: readText(audioUrlState)
    if (bestAudioOrResolved != null) {
        if (!bestAudioOrResolved.isBlank() && !bestAudioOrResolved.startsWith("http://127.0.0.1:")) {
            bestAudioOrResolved.startsWith("http://localhost:")
        }
    }
// In a muxed selection one progressive stream already carries the audio, so no audio lookup is
// needed.
if (pack.isMuxedPerSelection) {
val source = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(videoUrl))
player.setMediaSource(source)
} else if (bestAudioOrResolved == null) {
// Wait for the audio lookup before reporting a missing audio stream.
if (!isStateTrue(audioLookupDone)) {
                return
}
// The lookup finished without finding audio. This error is shown in the error card, and clearing
// the loading flag removes the spinner.
errorState.value = "No audio stream is available for this link. Regenerate the secure link."
setFlag(loadingState, false)
return
} else {
                // Two progressive sources built from the same data source factory.
                // MergingMediaSource plays their tracks together as one timeline.
                val videoSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(videoUrl))
                val audioSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(bestAudioOrResolved))
                player.setMediaSource(MergingMediaSource(videoSource, audioSource))
}
// The error is cleared only after a source has been set. The early returns above leave any
// existing message in place.
errorState.value = null
// prepare() starts loading, and playWhenReady then decides whether playback begins as soon as the
// player is ready.
player.prepare()
player.playWhenReady = playWhenReady
// Positions of zero or below are dropped, so neither the -1 "no resume" value nor 0 causes a seek,
// and null keeps the player's default start. For example, 42000 seeks to 42 s.
startPosition?.let { seekTo ->
if (seekTo <= 0L) null else seekTo
}?.let { seekTo ->
player.seekTo(seekTo)
}
}

/**
 * Only one hide timer is ever pending, because the previous job is cancelled before a new one is
 * stored. The controls are shown at once and hidden 3 s later.
 */
fun restartHideTimer(player: ExoPlayer, jobState: MutableState<Job?>, scope: CoroutineScope, controlsVisible: MutableState<Boolean>, errorState: MutableState<String?>) {
val job = jobState.value
job?.cancel(null)
setFlagValue(controlsVisible, true)
jobState.value = scope.launch {
    delay(3000L)
    // The condition is checked when the timer fires, not when it starts. If playback paused or an
    // error appeared in the meantime, the controls stay visible.
    if (player.isPlaying && errorState.value == null) {
        setFlagValue(controlsVisible, false)
    }
}
}

/**
 * Shows a short on-screen message for 900 ms. Cancelling the previous job stops an older timer
 * from clearing a newer message. The call also brings the controls back and restarts their hide
 * timer.
 */
fun showOsdMessage(scope: CoroutineScope, messageJob: MutableState<Job?>, messageState: MutableState<String?>, hideJob: MutableState<Job?>, controlsVisible: MutableState<Boolean>, player: ExoPlayer, errorState: MutableState<String?>, message: String) {
val job = messageJob.value
job?.cancel(null)
messageState.value = message
messageJob.value = scope.launch {
    delay(900L)
    messageState.value = null
}
restartHideTimer(player, hideJob, scope, controlsVisible, errorState)
}

/**
 * Owns the whole player screen. It keeps the player and all of its state in remembered holders,
 * registers effects for window bars, keep-screen-on, lifecycle and player callbacks, and stacks
 * the video view, watermark, tap layer, overlays and control bars in a single Box. Links flow
 * through deduplication into a pack, the selected index picks a quality, and changes to the index,
 * the pack or the audio lookup reload the player.
 */
@Composable
@Suppress("LongParameterList")
fun showVideoPlayer(
    initialStreamLinks: Map<String, String>,
    videoTitle: String,
    videoId: String?,
    isLocked: Boolean,
    watermarkPrimary: String,
    watermarkSecondary: String,
    colors: VideoPlayerColors,
    audioResolver: AudioStreamResolver,
    onPlaybackError: (String) -> Unit,
    onBack: () -> Unit,
    onPlaybackEnded: (() -> Unit)? = null,
    extraControls: (@Composable () -> Unit)? = null,
) {
    val accentColor = colors.accentColor
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This is null when the context is not an Activity; the system-bar and keep-screen-on effects
    // then do nothing.
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isFullscreenRequested = remember { mutableStateOf(false) }
    // Landscape forces fullscreen whatever the button says. In portrait, only the user's request
    // turns it on.
    val isFullscreen = isLandscape || isStateTrue(isFullscreenRequested)
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isBuffering = remember { mutableStateOf(false) }
    val isRetrying = remember { mutableStateOf(false) }
    // Keyed on initialStreamLinks, so a new map from the caller replaces the holder and everything
    // derived from it.
    val streamLinks = remember(initialStreamLinks) { mutableStateOf(initialStreamLinks) }
    // The chain runs links → deduplicated links → stream pack. Each step is recomputed only when
    // its input changes.
    val normalizedLinks = remember(streamLinks.value) { LinkUtils.deduplicateLinks(streamLinks.value) }
    val pack = remember(normalizedLinks) { StreamSelector.selectStreams(normalizedLinks) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val selectedQualityLabel = remember { mutableStateOf<String?>(null) }
    val resumePositionMs = remember { mutableLongStateOf(-1L) }
    val resumePlayWhenReady = remember { mutableStateOf(true) }
    val isSwitchingQuality = remember { mutableStateOf(false) }
    // New links reset the chosen quality to the first entry, so an index from the old pack cannot
    // point at a different entry or a missing one.
    LaunchedEffect(normalizedLinks) {
        selectedQualityLabel.value = null
        selectedIndex.intValue = 0
    }
    val resolver = remember(audioResolver) { audioResolver }
    val resolvedAudioUrl = remember { mutableStateOf<String?>(null) }
    val audioLookupDone = remember { mutableStateOf(false) }
    // The lookup reruns when the links or the video id change, and audioLookupDone stays false
    // until it completes. A null or blank id skips the resolver and marks the lookup done with no
    // URL. The resolver receives the normalized links from the composition that started this
    // effect.
    LaunchedEffect(streamLinks.value, videoId) {
        setFlag(audioLookupDone, false)
        resolvedAudioUrl.value = if (videoId.isNullOrBlank()) null else resolver.resolveAudioUrl(videoId, normalizedLinks)
        setFlag(audioLookupDone, true)
    }
    // One factory for the life of this composable, shared by every media source that
    // prepareMediaSource builds.
    val dataSourceFactory = remember { StreamDataSourceFactory(context) }
    val isPlaying = remember { mutableStateOf(false) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val isDraggingSlider = remember { mutableStateOf(false) }
    val playbackSpeed = remember { mutableFloatStateOf(1.0f) }
    val volume = remember { mutableFloatStateOf(1.0f) }
    val isMuted = remember { mutableStateOf(false) }
    val controlsVisible = remember { mutableStateOf(true) }
    val hideControlsJob = remember { mutableStateOf<Job?>(null) }
    val qualityMenuOpen = remember { mutableStateOf(false) }
    val speedMenuOpen = remember { mutableStateOf(false) }
    val osdMessage = remember { mutableStateOf<String?>(null) }
    val osdJob = remember { mutableStateOf<Job?>(null) }
    // The player is built once per composition. Its 5000 ms seek increments match the "-5s" and
    // "+5s" labels used below. Handling audio becoming noisy makes Media3 pause when output
    // switches away from headphones.
    val player = remember {
        ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(5000L)
            .setSeekForwardIncrementMs(5000L)
            .setHandleAudioBecomingNoisy(true)
            .build()
            .also { it.playWhenReady = true }
    }
    // Reruns whenever fullscreen or the activity changes. The previous run's onDispose shows the
    // bars first, then this run hides them again if it is still fullscreen.
    DisposableEffect(isFullscreen, activity) {
        val window = activity?.window
        if (window != null) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            if (isFullscreen) {
                controller.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars())
            }
        }
        // Leaving the player, or fullscreen, gives the rest of the app its system bars back.
        onDispose { window?.let { WindowCompat.getInsetsController(it, it.decorView).show(WindowInsetsCompat.Type.systemBars()) } }
    }
    // Mirrors player callbacks into the composable's state so the overlays and controls recompose.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                setFlag(isPlaying, playing)
                // Any play or pause change brings the controls back, so pausing always shows them
                // and they auto-hide again once playback resumes.
                restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                setFlag(isBuffering, playbackState == Player.STATE_BUFFERING)
                // READY ends a quality switch or a retry and reads the duration. An unknown
                // duration is negative, so it is clamped to 0.
                if (playbackState == Player.STATE_READY) {
                    setFlag(isSwitchingQuality, false)
                    setFlag(isRetrying, false)
                    durationMs.longValue = player.duration.coerceAtLeast(0L)
                }
                if (playbackState == Player.STATE_ENDED) {
                    onPlaybackEnded?.invoke()
                }
            }

            override fun onVolumeChanged(newVolume: Float) {
                volume.floatValue = newVolume
            }

            // The on-screen message falls back to the error code name when the exception has no
            // message. The outside callback always receives the code name.
            override fun onPlayerError(error: PlaybackException) {
                setFlag(isBuffering, false)
                setFlag(isSwitchingQuality, false)
                errorMessage.value = error.message ?: error.errorCodeName
                onPlaybackError(error.errorCodeName)
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // The fuller recovery: after an error the next quality is tried, resuming where playback failed.
    DisposableEffect(player, pack) {
        val recovery = PlaybackListener(
            isPlaying, coroutineScope, hideControlsJob, controlsVisible, player, errorMessage, null, isBuffering,
            isSwitchingQuality, durationMs, pack, null, selectedIndex, mutableStateOf(""), resumePositionMs,
            resumePlayWhenReady, mutableStateOf(false), mutableStateOf(emptyMap()), dataSourceFactory, mutableStateOf(null),
            mutableStateOf(null),
        )
        player.addListener(recovery)
        onDispose { player.removeListener(recovery) }
    }
    // Runs again when the quality index, the pack, the resolved audio URL or the lookup state
    // changes. This lets a late audio result start playback that was waiting on it; a pack with
    // its own audio never waits, so the lookup does not reload it.
    // -1 means no resume position, which is the value until a quality switch records one;
    // PlaybackResumeCoroutine consumes a recorded one once.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        readInt(selectedIndex), pack, readText(resolvedAudioUrl).takeUnless { pack.hasAudio }, audioLookupDone.value && !pack.hasAudio,
        block = PlaybackResumeCoroutine(
            pack, selectedIndex, resumePositionMs, resumePlayWhenReady, dataSourceFactory, player, resolvedAudioUrl,
            audioLookupDone, errorMessage, isSwitchingQuality, null,
        ) as suspend CoroutineScope.() -> Unit,
    )
    LaunchedEffect(player) {
        while (isActive) {
            // Position and duration are polled every 500 ms because the player gives no callback
            // for position changes. A slider being dragged keeps its value until it is let go.
            if (!isFlagSet(isDraggingSlider)) positionMs.longValue = player.currentPosition.coerceAtLeast(0L)
            durationMs.longValue = player.duration.coerceAtLeast(0L)
            delay(500L)
        }
    }
    // Keyed on the playing flag. Each change disposes the previous run, which clears the flag,
    // before the new run sets or clears it again.
    DisposableEffect(isFlagSet(isPlaying)) {
        val window = (context as? Activity)?.window
        if (isFlagSet(isPlaying)) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }
    DisposableEffect(lifecycleOwner) {
        // Pauses on ON_PAUSE and ON_STOP.
        val observer = PlayerLifecycleObserver(player, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on Unit, so it runs once and disposes only when the screen leaves composition. The
    // player is released there and must not be used afterwards.
    DisposableEffect(Unit) {
        onDispose {
            setFlag(isFullscreenRequested, false)
            player.release()
        }
    }
    // Separate audio is still being looked up for this video.
    val isSyncingAudio = !pack.hasAudio && pack.bestAudioUrl == null && !videoId.isNullOrBlank() && !audioLookupDone.value
    // Children are drawn in order, with later ones on top: video, watermark, tap layer, play
    // overlay, spinner, error card, then the zIndex-raised fullscreen button and control bars.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    this.player = player
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.resizeMode = if (isFullscreen) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
            },
        )
        // A blank primary watermark is replaced by a fixed label, so some watermark text is always
        // drawn.
        WatermarkOverlay(if (watermarkPrimary.isBlank()) "FENVOFEN" else watermarkPrimary, watermarkSecondary)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 96.dp)
                .pointerInput(controlsVisible.value, readLong(durationMs), errorMessage.value) {
                    detectTapGestures(
                        onTap = {
                            if (controlsVisible.value) {
                                setFlagValue(controlsVisible, false)
                            } else {
                                restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                            }
                        },
                        onDoubleTap = { offset ->
                            if (offset.x < size.width / 2f) {
                                player.seekBack()
                                showOsdMessage(coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage, "-5s")
                            } else {
                                player.seekForward()
                                showOsdMessage(coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage, "+5s")
                            }
                        },
                    )
                }
        )
        // The large play button appears only when nothing else is in progress and no error is
        // shown, so it never covers the spinner or the error card.
        if (!isFlagSet(isPlaying) && !isBuffering.value && !isSwitchingQuality.value && !isSyncingAudio && errorMessage.value == null) {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier.fillMaxSize().clickable(interactionSource = interactionSource, indication = null) {
                    player.play()
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier.size(72.dp).clip(CircleShape).background(accentColor.copy(alpha = 0.88f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.PlayArrow, "Play", Modifier.size(40.dp), tint = Color.White)
                }
            }
        }
        // When more than one state applies, the spinner label picks audio syncing first, then
        // quality switching, then buffering. The whole overlay is hidden while an error is shown.
        if ((isBuffering.value || isSwitchingQuality.value || isSyncingAudio) && errorMessage.value == null) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF0F172A).copy(alpha = 0.82f))
                        .border(1.dp, Color.White.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), color = accentColor, strokeWidth = 2.dp)
                    val statusText = if (isSyncingAudio) {
                        "Syncing audio\u2026"
                    } else if (isSwitchingQuality.value) {
                        "Switching quality\u2026"
                    } else {
                        "Buffering stream\u2026"
                    }
                    Text(statusText, color = Color.White.copy(alpha = 0.9f), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
        val currentError = errorMessage.value
        if (currentError != null) {
            // Retry clears the error, marks a retry in progress and reloads the current quality at
            // the current position with playWhenReady set. The player's READY state later clears
            // the retry flag.
            showPlaybackError(currentError, accentColor, onRetry = {
                errorMessage.value = null
                setFlag(isRetrying, true)
                prepareMediaSource(
                    pack, dataSourceFactory, player, selectedIndex, resolvedAudioUrl, audioLookupDone, errorMessage,
                    isSwitchingQuality, player.currentPosition, true,
                )
            })
        }
        // The fullscreen button is drawn whether or not the controls are visible, and zIndex 4
        // keeps it above both control bars.
        Box(modifier = Modifier.align(Alignment.TopEnd).zIndex(4f).padding(10.dp)) {
            IconButton(
                onClick = {
                    isFullscreenRequested.value = !isStateTrue(isFullscreenRequested)
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                modifier = Modifier.size(42.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.5f)),
            ) {
                Icon(
                    if (isStateTrue(isFullscreenRequested)) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                    contentDescription = if (isStateTrue(isFullscreenRequested)) "Exit fullscreen" else "Fullscreen",
                    tint = Color.White,
                )
            }
        }
        // The top bar is shown while the controls are visible or whenever playback is not running.
        AnimatedVisibility(
            visible = controlsVisible.value || !isFlagSet(isPlaying),
            modifier = Modifier.align(Alignment.TopCenter).zIndex(3f),
            enter = fadeIn() + slideInVertically { -it },
            exit = fadeOut() + slideOutVertically { -it },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent)))
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A request implies fullscreen, so the first press after requesting fullscreen
                // only clears the request. For example, in landscape with the request set, the
                // first press clears it and the screen stays fullscreen because of the
                // orientation; the next press calls onBack.
                IconButton(onClick = {
                    if (isFullscreen && isStateTrue(isFullscreenRequested)) {
                        setFlag(isFullscreenRequested, false)
                    } else {
                        onBack()
                    }
                }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = accentColor)
                }
                Text(
                    videoTitle,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The message is visible while it is non-null, with a quick fade-in and a slightly slower
        // fade-out.
        AnimatedVisibility(
            visible = readLabel(osdMessage) != null,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(tween(120)),
            exit = fadeOut(tween(180)),
        ) {
            Text(
                readLabel(osdMessage) ?: "",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // Same visibility rule as the top bar, so both bars appear and disappear together.
        AnimatedVisibility(
            visible = controlsVisible.value || !isFlagSet(isPlaying),
            modifier = Modifier.align(Alignment.BottomCenter).zIndex(3f),
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it },
        ) {
            // Every callback below writes this composable's state or calls the player. Most of
            // them also restart the hide timer, so using a control keeps the bars on screen.
            showBottomControls(
                accentColor = accentColor,
                pack = pack,
                selectedIndex = readInt(selectedIndex),
                isPlaying = isFlagSet(isPlaying),
                durationMs = readLong(durationMs),
                positionMs = readLong(positionMs),
                speed = playbackSpeed.floatValue,
                volume = volume.floatValue,
                isMuted = isMuted.value,
                qualityMenuOpen = qualityMenuOpen.value,
                speedMenuOpen = speedMenuOpen.value,
                onSeek = {
                    setFlag(isDraggingSlider, true)
                    positionMs.longValue = it
                },
                onSeekFinished = {
                    // The slider's own value can be a frame old when a tap sets and finishes at once.
                    player.seekTo(positionMs.longValue)
                    setFlag(isDraggingSlider, false)
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                onSeekBack = {
                    player.seekBack()
                    showOsdMessage(coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage, "-5s")
                },
                onPlayPause = {
                    if (player.isPlaying) player.pause() else player.play()
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                onSeekForward = {
                    player.seekForward()
                    showOsdMessage(coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage, "+5s")
                },
                onToggleMute = {
                    isMuted.value = !isMuted.value
                    player.volume = if (isMuted.value) 0f else volume.floatValue
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                onVolumeChange = {
                    volume.floatValue = it
                    isMuted.value = false
                    player.volume = it
                    restartHideTimer(player, hideControlsJob, coroutineScope, controlsVisible, errorMessage)
                },
                onQualityMenuChange = { qualityMenuOpen.value = it },
                onSpeedMenuChange = { speedMenuOpen.value = it },
                onQualitySelected = { index ->
                    if (index != readInt(selectedIndex)) {
                        // Choosing the quality that is already selected does nothing. For a new
                        // one, the label is saved for the on-screen message.
                        selectedQualityLabel.value = pack.videoSelections.getOrNull(index)?.first
                        // The position and playWhenReady are recorded in this same callback,
                        // before the effect keyed on the index runs, so the reload resumes at the
                        // same point.
                        resumePositionMs.longValue = player.currentPosition
                        resumePlayWhenReady.value = player.playWhenReady
                        // The spinner shows "Switching quality…" until the player reaches READY
                        // and the listener clears this flag.
                        setFlag(isSwitchingQuality, true)
                        // Changing the index is the step that starts the reload, through the
                        // LaunchedEffect keyed on it.
                        selectedIndex.intValue = index
                        // The on-screen message shows the new quality's label.
                        showOsdMessage(
                            coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage,
                            selectedQualityLabel.value ?: "",
                        )
                    }
                },
                onSpeedSelected = { newSpeed ->
                    playbackSpeed.floatValue = newSpeed
                    player.setPlaybackSpeed(newSpeed)
                    speedMenuOpen.value = false
                    showOsdMessage(coroutineScope, osdJob, osdMessage, hideControlsJob, controlsVisible, player, errorMessage, "${newSpeed}x")
                },
                extraControls = extraControls,
            )
        }
    }
}
