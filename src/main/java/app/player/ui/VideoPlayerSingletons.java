/*
 * Wraps the replay, forward and settings instances of PlayerIconLambdas as untracked composable
 * lambdas. Each key equals the key that instance's branch passes to traceEventStart.
 */
package app.player.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances for the video player's replay, forward and settings icons.
 */
public abstract class VideoPlayerSingletons {

    public static final ComposableLambda replay10Lambda =
            ComposableLambdaKt.composableLambdaInstance(487381536, false, PlayerIconLambdas.replay10IconLambda);

    public static final ComposableLambda forward10Lambda =
            ComposableLambdaKt.composableLambdaInstance(-1319639464, false, PlayerIconLambdas.forward10IconLambda);

    /**
     * Both this lambda and PlayerIconLambdas' default branch reach the settings drawing code.
     */
    public static final ComposableLambda settingsLambda =
            ComposableLambdaKt.composableLambdaInstance(1722579448, false, PlayerIconLambdas.settingsIconLambda);
}
