package app.player.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances for the playlist player's previous and next icons.
 */
public abstract class PlaylistPlayerSingletons {

    /**
     * The key 7239194 must equal the traceEventStart key in the kind 0 branch. The false flag
     * creates an untracked lambda instance.
     */
    public static final ComposableLambda playlistPreviousLambda =
            ComposableLambdaKt.composableLambdaInstance(7239194, false, PlayerIconLambdas.previousIconLambda);

    /**
     * Key matches the kind 1 branch; one shared instance serves every composition.
     */
    public static final ComposableLambda playlistNextLambda =
            ComposableLambdaKt.composableLambdaInstance(-1267159869, false, PlayerIconLambdas.nextIconLambda);
}
