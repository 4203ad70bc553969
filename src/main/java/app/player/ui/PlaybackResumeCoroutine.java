/*
 * Coroutine that starts playback of the video selection at the current index by calling
 * PlayerUi.prepareMediaSource. A non-negative resumePosition acts as a one-shot request: its
 * position and the saved playWhenReady are used, then the state is reset to -1, so later runs pass
 * no position and playWhenReady true. If the index has no entry or the entry's URL is null,
 * nothing is prepared and any pending resume stays in place.
 */
package app.player.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import app.stream.StreamDataSourceFactory;
import app.stream.StreamPack;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reloads the media source for the current pack index, consuming a pending
 * resume position once.
 */
public final class PlaybackResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamPack pack;
    public final StreamDataSourceFactory factory;
    public final ExoPlayer player;
    public final MutableIntState currentIndex;
    public final MutableLongState resumePosition;
    public final MutableState playWhenReadyState;
    public final MutableState audioUrlState;
    public final MutableState audioLookupDoneState;
    public final MutableState errorState;
    public final MutableState switchingState;

    public PlaybackResumeCoroutine(StreamPack pack, MutableIntState currentIndex, MutableLongState resumePosition, MutableState playWhenReadyState, StreamDataSourceFactory factory, ExoPlayer player, MutableState audioUrlState, MutableState audioLookupDoneState, MutableState errorState, MutableState switchingState, Continuation completion) {
        super(2, completion);
        this.pack = pack;
        this.currentIndex = currentIndex;
        this.resumePosition = resumePosition;
        this.playWhenReadyState = playWhenReadyState;
        this.factory = factory;
        this.player = player;
        this.audioUrlState = audioUrlState;
        this.audioLookupDoneState = audioLookupDoneState;
        this.errorState = errorState;
        this.switchingState = switchingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState errorState = this.errorState;
        MutableState switchingState = this.switchingState;
        return new PlaybackResumeCoroutine(this.pack, this.currentIndex, this.resumePosition, this.playWhenReadyState, this.factory, this.player, this.audioUrlState, this.audioLookupDoneState, errorState, switchingState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body is run at once and its result discarded; invokeSuspend here never suspends, so
        // Unit is returned directly.
        PlaybackResumeCoroutine coroutine = (PlaybackResumeCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object args) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(args);
        int index = this.currentIndex.getIntValue();
        List videoList = this.pack.videoSelections;
        
        // getOrNull turns an out-of-range index, including a negative one, into null instead of
        // throwing.
        kotlin.Pair current = (kotlin.Pair) kotlin.collections.CollectionsKt.getOrNull(videoList, index);
        // Each selection is a Pair whose second element is read as the URL string.
        String selectedVideoUrl = current != null ? (String) current.getSecond() : null;
        Unit unit = Unit.INSTANCE;
        
        if (selectedVideoUrl == null) {
            return unit;
        }
        
        long resumeValue = this.resumePosition.getLongValue();
        Long savedPosition = Long.valueOf(resumeValue);
        // -1 marks that no resume is pending; any negative value becomes null, meaning no start
        // position.
        savedPosition = savedPosition.longValue() >= 0L ? savedPosition : null;
        
        boolean playWhenReady = true;
        // Example: resumePosition 15000 with playWhenReadyState false passes 15000 and false;
        // resumePosition -1 passes null and true.
        if (this.resumePosition.getLongValue() >= 0L) {
            playWhenReady = ((Boolean) this.playWhenReadyState.getValue()).booleanValue();
        }
        
        if (this.resumePosition.getLongValue() >= 0L) {
            // The reset comes only after both values above are read, so a resume request is
            // applied to exactly one load.
            this.resumePosition.setLongValue(-1L);
        }
        
        ExoPlayer player = this.player;
        StreamPack pack = this.pack;
        StreamDataSourceFactory factory = this.factory;
        MutableIntState indexState = this.currentIndex;
        MutableState audioUrl = this.audioUrlState;
        MutableState audioLookupDone = this.audioLookupDoneState;
        MutableState error = this.errorState;
        MutableState switching = this.switchingState;
        
        PlayerUi.prepareMediaSource(pack, factory, player, indexState, audioUrl, audioLookupDone, error, switching, savedPosition, playWhenReady);
        
        return unit;
    }
}
