/*
 * A retry action for the player, or a guarded refresh, depending on which constructor built it.
 * The first constructor fixes kind 0 and stores the player, pack and factory as typed objects. The
 * second fixes kind 1 and stores every argument as a MutableState. playerRef, packRef, factoryRef
 * and indexState are declared loosely so both shapes fit, and each branch casts them back to what
 * its constructor stored.
 */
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
 * Kind 0 retries loadingState from the current audioUrlState; kind 1 refreshes list state only when the
 * first state is not empty.
 */
public final class PlaybackSetupAction implements Function0 {
    public final int kind;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState audioUrlState;
    public final MutableState audioLookupDoneState;
    public final MutableState switchingState;
    public final Object playerRef;
    public final Object packRef;
    public final Object factoryRef;
    /**
     * Declared as MutableState; in kind 0 it holds a MutableIntState, which is also a
     * MutableState.
     */
    public final MutableState indexState;

    public PlaybackSetupAction(ExoPlayer player, MutableState loadingState, MutableState errorState, StreamPack pack, StreamDataSourceFactory factory, MutableIntState indexState, MutableState audioUrlState, MutableState audioLookupDoneState, MutableState switchingState) {
        this.kind = 0;
        this.playerRef = player;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.packRef = pack;
        this.factoryRef = factory;
        this.indexState = indexState;
        this.audioUrlState = audioUrlState;
        this.audioLookupDoneState = audioLookupDoneState;
        this.switchingState = switchingState;
    }

    /**
     * The argument order differs from the first constructor: the five shared states come first,
     * then the four references.
     */
    public PlaybackSetupAction(MutableState loadingState, MutableState errorState, MutableState audioUrlState, MutableState audioLookupDoneState, MutableState switchingState, MutableState playerRef, MutableState packRef, MutableState factoryRef, MutableState indexState) {
        this.kind = 1;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.audioUrlState = audioUrlState;
        this.audioLookupDoneState = audioLookupDoneState;
        this.switchingState = switchingState;
        this.playerRef = playerRef;
        this.packRef = packRef;
        this.factoryRef = factoryRef;
        this.indexState = indexState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object nullObj = null;
                // The error is cleared and loading is set to false before prepareMediaSource,
                // which receives the same errorState.
                this.errorState.setValue(nullObj);
                Boolean falsed = false;
                this.loadingState.setValue(falsed);
                
                ExoPlayer player = (ExoPlayer) this.playerRef;
                // The current position is read before reloading, so the retry resumes where
                // playback stopped, for example at 42000 ms, always with playWhenReady true.
                Long currentPos = Long.valueOf(player.getCurrentPosition());
                StreamPack pack = (StreamPack) this.packRef;
                StreamDataSourceFactory factory = (StreamDataSourceFactory) this.factoryRef;
                MutableIntState index = (MutableIntState) this.indexState;
                MutableState audioUrl = this.audioUrlState;
                MutableState audioLookupDone = this.audioLookupDoneState;
                MutableState switching = this.switchingState;
                
                Boolean truth = true;
                // Unlike PlaybackResumeCoroutine, this branch neither consults nor resets any
                // pending resume state.
                PlayerUi.prepareMediaSource(pack, factory, player, index, audioUrl, audioLookupDone, this.errorState, switching, currentPos, truth);
                return Unit.INSTANCE;
            default:
                // loadingState is only tested here; the other eight states go to refresh, which is
                // skipped entirely when isEmpty reports true.
                boolean empty = ListComposables.isEmpty(this.loadingState);
                if (!empty) {
                    ListComposables.refresh(this.errorState, this.audioUrlState, this.audioLookupDoneState, this.switchingState, (MutableState) this.playerRef, (MutableState) this.packRef, (MutableState) this.factoryRef, this.indexState);
                }
                return Unit.INSTANCE;
        }
    }
}
