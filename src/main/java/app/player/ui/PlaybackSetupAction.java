package app.player.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import app.security.ListComposables;
import app.stream.StreamDataSourceFactory;
import app.stream.StreamPack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 retries loading from the current position; kind 1 refreshes list state only when the
 * first state is not empty.
 */
public final class PlaybackSetupAction implements Function0 {
    public final int kind;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState positionState;
    public final MutableState durationState;
    public final MutableState bufferState;
    public final Object playerRef;
    public final Object playlistRef;
    public final Object queueRef;
    public final MutableState indexState;

    public PlaybackSetupAction(ExoPlayer player, MutableState loading, MutableState errorState, StreamPack playlist, StreamDataSourceFactory queue, MutableIntState indexState, MutableState position, MutableState duration, MutableState buffer) {
        this.kind = 0;
        this.playerRef = player;
        this.loadingState = loading;
        this.errorState = errorState;
        this.playlistRef = playlist;
        this.queueRef = queue;
        this.indexState = indexState;
        this.positionState = position;
        this.durationState = duration;
        this.bufferState = buffer;
    }

    public PlaybackSetupAction(MutableState loading, MutableState errorState, MutableState position, MutableState duration, MutableState buffer, MutableState playerRef, MutableState playlistRef, MutableState queueRef, MutableState initialIndex) {
        this.kind = 1;
        this.loadingState = loading;
        this.errorState = errorState;
        this.positionState = position;
        this.durationState = duration;
        this.bufferState = buffer;
        this.playerRef = playerRef;
        this.playlistRef = playlistRef;
        this.queueRef = queueRef;
        this.indexState = initialIndex;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clearing the stored error and the loading flag first keeps the error view from
                // showing during the retry.
                Object nullObj = null;
                this.errorState.setValue(nullObj);
                Boolean falsed = false;
                this.loadingState.setValue(falsed);
                
                ExoPlayer p = (ExoPlayer) this.playerRef;
                // The current position is passed as the resume point, so a retry continues where
                // playback stopped.
                Long currentPos = Long.valueOf(p.getCurrentPosition());
                StreamPack plist = (StreamPack) this.playlistRef;
                StreamDataSourceFactory q = (StreamDataSourceFactory) this.queueRef;
                MutableIntState idx = (MutableIntState) this.indexState;
                MutableState pos = this.positionState;
                MutableState dur = this.durationState;
                MutableState buf = this.bufferState;
                
                // A retry always resumes playing regardless of the earlier play/pause state.
                Boolean truth = true;
                PlayerUi.prepareMediaSource(plist, q, p, idx, pos, dur, this.errorState, buf, currentPos, truth);
                return Unit.INSTANCE;
            default:
                boolean empty = ListComposables.isEmpty(this.loadingState);
                if (!empty) {
                    ListComposables.refresh(this.errorState, this.positionState, this.durationState, this.bufferState, (MutableState) this.playerRef, (MutableState) this.playlistRef, (MutableState) this.queueRef, this.indexState);
                }
                return Unit.INSTANCE;
        }
    }
}
