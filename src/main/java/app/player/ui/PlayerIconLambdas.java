/*
 * Each of the five static instances draws one icon, with the kind field choosing the switch branch
 * inside invoke, which the Compose runtime calls with a Composer and an int bitmask. A branch
 * either skips when the bitmask and the composer allow it, or reads its vector from a static cache
 * field. If that field is null, the branch builds the vector, stores it and then hands it to
 * PlayerIconSupport.Icon with an opaque white color. Vectors are assembled from path node lists,
 * written as explicit PathNode objects or through PathBuilder calls, then passed to
 * ImageVectorBuilder.addPath before build. The cache fields sit in PlayerIconCache and UiSupport,
 * so a built vector outlives any single composition.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;

import kotlin.jvm.functions.Function2;
import iconcache.PlayerIconCache;
import kotlin.Unit;
import fenvofen.ui.helpers.UiSupport;

import java.util.ArrayList;

/**
 * Composable lambdas that draw the player's previous, next, replay, forward and settings icons.
 * Each icon vector is built on first use and cached in a static field.
 */
public final class PlayerIconLambdas implements Function2 {

    /**
     * The five instances differ only in kind, 0 through 4. The singleton classes pass these same
     * objects to composableLambdaInstance, so each icon's drawing code is reached through one
     * shared instance.
     */
    public static final PlayerIconLambdas previousIconLambda = new PlayerIconLambdas(0);
    public static final PlayerIconLambdas nextIconLambda = new PlayerIconLambdas(1);
    public static final PlayerIconLambdas replay10IconLambda = new PlayerIconLambdas(2);
    public static final PlayerIconLambdas forward10IconLambda = new PlayerIconLambdas(3);
    public static final PlayerIconLambdas settingsIconLambda = new PlayerIconLambdas(4);

    /**
     * Read only by the switch in invoke. It never changes after construction, so an instance
     * always draws the same icon.
     */
    public final int kind;

    /**
     * Any int is accepted. Values 0 to 3 reach their own branches, and every other value, not just
     * 4, falls to the default branch.
     */
    public PlayerIconLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw. Every path through the switch
     * returns Unit.INSTANCE, whether it skipped or drew.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0, 1, 2 and 3 have explicit cases. For example, kind 7 or -1 draws the settings
        // icon, the same as kind 4.
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip. For example, changed = 2 gives 2 & 3 = 2, so a
                // skipping composer jumps to the group end, while changed = 1 gives 1 and the icon
                // is drawn again.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // traceEventStart and traceEventEnd sit under the same isTraceInProgress
                    // check, so a trace section opened here is closed below. Its key, 7239194, is
                    // also the key playlistPreviousLambda passes to composableLambdaInstance.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(7239194, changed, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastPlaylistPlayerKt.lambda-1.<anonymous> (SafecastPlaylistPlayer.kt:145)");
                    }
                    // The vector is built only when this field is null. Once it holds a value,
                    // every later call reuses it without rebuilding any paths.
                    ImageVector imageVector = PlayerIconCache.previousIcon;
                    if (imageVector == null) {
                        // The name, the two 24 by 24 sizes and the boolean are the only arguments
                        // that differ from the other icons' builders. The boolean is true for this
                        // arrow and the next one, and false for the other three icons.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = VectorKt.getDefaultFillType();
                        // The fill is opaque black, since 0xFF000000 has alpha FF and zero color
                        // channels. The Icon call below passes opaque white separately.
                        SolidColor solidColor = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin = PlayerIconSupport.bevel;
                        // The capacity of 32 is more than the eight nodes added, so the list never
                        // grows while it is being filled.
                        ArrayList arrayList = new ArrayList(32);
                        // The nodes trace a closed chevron: (15.41,16.59) to (10.83,12), then
                        // relatively to (15.41,7.41), to (14,6), to (8,12), to (14,18), and back
                        // to (15.41,16.59) before Close.
                        arrayList.add(new PathNode.MoveTo(15.41f, 16.59f));
                        arrayList.add(new PathNode.LineTo(10.83f, 12.0f));
                        arrayList.add(new PathNode.RelativeLineTo(4.58f, -4.59f));
                        arrayList.add(new PathNode.LineTo(14.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(6.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(1.41f, -1.41f));
                        arrayList.add(PathNode.Close.INSTANCE);
                        // The node list becomes one path in the builder, using the fill type,
                        // black brush, stroke cap and stroke join computed just above.
                        ImageVectorBuilder.addPath(builder, arrayList, fillType, solidColor, strokeCap, strokeJoin);
                        imageVector = builder.build();
                        // The vector is stored only after build finishes, so a half-built vector
                        // never reaches the cache field.
                        PlayerIconCache.previousIcon = imageVector;
                    }
                    // This call passes "Previous" as text and a null modifier. The replay, forward
                    // and settings icons instead pass null text and a size modifier.
                    PlayerIconSupport.Icon(imageVector, "Previous", null, ColorKt.Color(0xFFFFFFFF), composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Number) p2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key matches the key playlistNextLambda passes to
                        // composableLambdaInstance.
                        ComposerKt.traceEventStart(-1267159869, changed2, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastPlaylistPlayerKt.lambda-2.<anonymous> (SafecastPlaylistPlayer.kt:157)");
                    }
                    // Any other code reading PlayerIconCache.nextIcon receives this same vector.
                    ImageVector imageVector2 = PlayerIconCache.nextIcon;
                    if (imageVector2 == null) {
                        ImageVectorBuilder builder2 = new ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType2 = VectorKt.getDefaultFillType();
                        SolidColor solidColor2 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap2 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin2 = PlayerIconSupport.bevel;
                        ArrayList arrayList2 = new ArrayList(32);
                        // The chevron mirrors the previous icon about x = 12, because each x is 24
                        // minus its counterpart (8.59 against 15.41, 13.17 against 10.83). The
                        // path runs (8.59,16.59), (13.17,12), (8.59,7.41), (10,6), (16,12),
                        // (10,18) and back to the start.
                        arrayList2.add(new PathNode.MoveTo(8.59f, 16.59f));
                        arrayList2.add(new PathNode.LineTo(13.17f, 12.0f));
                        arrayList2.add(new PathNode.LineTo(8.59f, 7.41f));
                        arrayList2.add(new PathNode.LineTo(10.0f, 6.0f));
                        arrayList2.add(new PathNode.RelativeLineTo(6.0f, 6.0f));
                        arrayList2.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList2.add(new PathNode.RelativeLineTo(-1.41f, -1.41f));
                        arrayList2.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder2, arrayList2, fillType2, solidColor2, strokeCap2, strokeJoin2);
                        imageVector2 = builder2.build();
                        PlayerIconCache.nextIcon = imageVector2;
                    }
                    // The label here is "Next", and the other arguments match the previous icon's
                    // call.
                    PlayerIconSupport.Icon(imageVector2, "Next", null, ColorKt.Color(0xFFFFFFFF), composer2, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                int changed3 = ((Number) p2).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(487381536, changed3, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastVideoPlayerKt.lambda-1.<anonymous> (SafecastVideoPlayer.kt:878)");
                    }
                    ImageVector imageVector3 = PlayerIconCache.replay10Icon;
                    if (imageVector3 == null) {
                        // Unlike the two arrow builders, this one passes false as its boolean
                        // argument.
                        ImageVectorBuilder builder3 = new ImageVectorBuilder("Filled.Replay10", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = VectorKt.getDefaultFillType();
                        SolidColor solidColor3 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap3 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin3 = PlayerIconSupport.bevel;
                        // PathBuilder records each call as path nodes, and getNodes hands that
                        // list to addPath. It yields the same kind of list as the explicit
                        // ArrayList form used by the arrows.
                        PathBuilder pathBuilder = new PathBuilder();
                        // Absolute and relative steps mix here. The path goes up to (11.99,1), out
                        // to (6.99,6), back to (11.99,11), up to (11.99,7), then curves through
                        // (17.99,13), (11.99,19) and (5.99,13), steps left to (3.99,13), and
                        // curves through (11.99,21) and (19.99,13) before ending at the start,
                        // (11.99,5).
                        pathBuilder.moveTo(11.99f, 5.0f);
                        pathBuilder.verticalLineTo(1.0f);
                        pathBuilder.lineToRelative(-5.0f, 5.0f);
                        pathBuilder.lineToRelative(5.0f, 5.0f);
                        pathBuilder.verticalLineTo(7.0f);
                        pathBuilder.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                        // A reflective curve takes its first control point as the mirror of the
                        // previous curve's second control point, so only the second control point
                        // and the end point are given.
                        pathBuilder.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                        pathBuilder.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f);
                        pathBuilder.reflectiveCurveTo(16.41f, 5.0f, 11.99f, 5.0f);
                        pathBuilder.close();
                        // Each addPath call on builder3 adds one more path, in call order. All
                        // three use fillType3 but each gets its own brush object.
                        ImageVectorBuilder.addPath(builder3, pathBuilder.getNodes(), fillType3, solidColor3, strokeCap3, strokeJoin3);
                        SolidColor solidColor4 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap4 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin4 = PlayerIconSupport.bevel;
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // The outline visits (10.04,16), (10.04,12.74), (9.03,13.05),
                        // (9.03,12.36), (10.80,11.73) and (10.89,11.73) before closing. The
                        // forward icon's second path traces a near-identical outline in the
                        // opposite direction.
                        pathBuilder2.moveTo(10.89f, 16.0f);
                        pathBuilder2.horizontalLineToRelative(-0.85f);
                        pathBuilder2.verticalLineToRelative(-3.26f);
                        pathBuilder2.lineToRelative(-1.01f, 0.31f);
                        pathBuilder2.verticalLineToRelative(-0.69f);
                        pathBuilder2.lineToRelative(1.77f, -0.63f);
                        pathBuilder2.horizontalLineToRelative(0.09f);
                        pathBuilder2.verticalLineTo(16.0f);
                        pathBuilder2.close();
                        ImageVectorBuilder.addPath(builder3, pathBuilder2.getNodes(), fillType3, solidColor4, strokeCap4, strokeJoin4);
                        SolidColor solidColor5 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap5 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin5 = PlayerIconSupport.bevel;
                        PathBuilder pathBuilder3 = new PathBuilder();
                        // This path holds two closed subpaths, each opened by its own moveTo.
                        // Because they share one fill, the fill type decides how the inner contour
                        // combines with the outer one.
                        pathBuilder3.moveTo(15.17f, 14.24f);
                        pathBuilder3.curveToRelative(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f);
                        pathBuilder3.reflectiveCurveToRelative(-0.17f, 0.42f, -0.29f, 0.57f);
                        pathBuilder3.reflectiveCurveToRelative(-0.28f, 0.26f, -0.45f, 0.33f);
                        pathBuilder3.reflectiveCurveToRelative(-0.37f, 0.1f, -0.59f, 0.1f);
                        pathBuilder3.reflectiveCurveToRelative(-0.41f, -0.03f, -0.59f, -0.1f);
                        pathBuilder3.reflectiveCurveToRelative(-0.33f, -0.18f, -0.46f, -0.33f);
                        pathBuilder3.reflectiveCurveToRelative(-0.23f, -0.34f, -0.3f, -0.57f);
                        pathBuilder3.reflectiveCurveToRelative(-0.11f, -0.5f, -0.11f, -0.82f);
                        pathBuilder3.verticalLineTo(13.5f);
                        pathBuilder3.curveToRelative(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f);
                        pathBuilder3.reflectiveCurveToRelative(0.17f, -0.42f, 0.29f, -0.57f);
                        pathBuilder3.reflectiveCurveToRelative(0.28f, -0.26f, 0.45f, -0.33f);
                        pathBuilder3.reflectiveCurveToRelative(0.37f, -0.1f, 0.59f, -0.1f);
                        pathBuilder3.reflectiveCurveToRelative(0.41f, 0.03f, 0.59f, 0.1f);
                        pathBuilder3.curveToRelative(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f);
                        pathBuilder3.reflectiveCurveToRelative(0.23f, 0.34f, 0.3f, 0.57f);
                        pathBuilder3.reflectiveCurveToRelative(0.11f, 0.5f, 0.11f, 0.82f);
                        pathBuilder3.verticalLineTo(14.24f);
                        pathBuilder3.close();
                        // The second moveTo starts a new contour inside the first, after the close
                        // call just above ended the outer one.
                        pathBuilder3.moveTo(14.32f, 13.38f);
                        pathBuilder3.curveToRelative(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f);
                        pathBuilder3.reflectiveCurveToRelative(-0.07f, -0.23f, -0.12f, -0.31f);
                        pathBuilder3.reflectiveCurveToRelative(-0.11f, -0.14f, -0.19f, -0.17f);
                        pathBuilder3.reflectiveCurveToRelative(-0.16f, -0.05f, -0.25f, -0.05f);
                        pathBuilder3.reflectiveCurveToRelative(-0.18f, 0.02f, -0.25f, 0.05f);
                        pathBuilder3.reflectiveCurveToRelative(-0.14f, 0.09f, -0.19f, 0.17f);
                        pathBuilder3.reflectiveCurveToRelative(-0.09f, 0.18f, -0.12f, 0.31f);
                        pathBuilder3.reflectiveCurveToRelative(-0.04f, 0.29f, -0.04f, 0.48f);
                        pathBuilder3.verticalLineToRelative(0.97f);
                        pathBuilder3.curveToRelative(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f);
                        pathBuilder3.reflectiveCurveToRelative(0.07f, 0.24f, 0.12f, 0.32f);
                        pathBuilder3.reflectiveCurveToRelative(0.11f, 0.14f, 0.19f, 0.17f);
                        pathBuilder3.reflectiveCurveToRelative(0.16f, 0.05f, 0.25f, 0.05f);
                        pathBuilder3.reflectiveCurveToRelative(0.18f, -0.02f, 0.25f, -0.05f);
                        pathBuilder3.reflectiveCurveToRelative(0.14f, -0.09f, 0.19f, -0.17f);
                        pathBuilder3.reflectiveCurveToRelative(0.09f, -0.19f, 0.11f, -0.32f);
                        pathBuilder3.reflectiveCurveToRelative(0.04f, -0.29f, 0.04f, -0.48f);
                        pathBuilder3.verticalLineTo(13.38f);
                        pathBuilder3.close();
                        // The builder is built only after all three paths are added, so the stored
                        // vector always has the full set.
                        ImageVectorBuilder.addPath(builder3, pathBuilder3.getNodes(), fillType3, solidColor5, strokeCap5, strokeJoin5);
                        imageVector3 = builder3.build();
                        PlayerIconCache.replay10Icon = imageVector3;
                    }
                    // Passing null text and a size modifier with 24 here differs from the arrow
                    // icons, which pass a label and no modifier.
                    PlayerIconSupport.Icon(imageVector3, null, PlayerIconSupport.size(Modifier.Companion, 24), ColorKt.Color(0xFFFFFFFF), composer3, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                int changed4 = ((Number) p2).intValue();
                if ((changed4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key matches the key forward10Lambda passes to
                        // composableLambdaInstance.
                        ComposerKt.traceEventStart(-1319639464, changed4, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastVideoPlayerKt.lambda-2.<anonymous> (SafecastVideoPlayer.kt:889)");
                    }
                    // The forward icon's cache is a field of PlayerIconCache, shared with any other
                    // code that reads it.
                    ImageVector imageVector4 = PlayerIconCache.forward10Icon;
                    if (imageVector4 == null) {
                        // This builder has the same arguments as the replay builder apart from its
                        // name.
                        ImageVectorBuilder builder4 = new ImageVectorBuilder("Filled.Forward10", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType4 = VectorKt.getDefaultFillType();
                        SolidColor solidColor6 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap6 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin6 = PlayerIconSupport.bevel;
                        PathBuilder pathBuilder4 = new PathBuilder();
                        // The contour runs from (18,13) through (12,19), (6,13) and (12,7), up to
                        // (12,11), then to (17,6) and (12,1), down to (12,5), curves through
                        // (4,13), (12,21) and (20,13), and returns to (18,13) with
                        // horizontalLineTo.
                        pathBuilder4.moveTo(18.0f, 13.0f);
                        pathBuilder4.curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder4.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder4.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder4.verticalLineToRelative(4.0f);
                        pathBuilder4.lineToRelative(5.0f, -5.0f);
                        pathBuilder4.lineToRelative(-5.0f, -5.0f);
                        pathBuilder4.verticalLineToRelative(4.0f);
                        pathBuilder4.curveToRelative(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f);
                        pathBuilder4.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                        pathBuilder4.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f);
                        pathBuilder4.horizontalLineTo(18.0f);
                        pathBuilder4.close();
                        ImageVectorBuilder.addPath(builder4, pathBuilder4.getNodes(), fillType4, solidColor6, strokeCap6, strokeJoin6);
                        SolidColor solidColor7 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap7 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin7 = PlayerIconSupport.bevel;
                        // This icon mixes both node forms. This path uses explicit PathNode
                        // objects, while the paths before and after it use PathBuilder.
                        ArrayList arrayList3 = new ArrayList(32);
                        // Relative steps from (10.86,15.94) reach (10.86,11.67), (10.77,11.67),
                        // (9.00,12.30), (9.00,12.99), (10.01,12.68) and (10.01,15.94), and Close
                        // returns to the start.
                        arrayList3.add(new PathNode.MoveTo(10.86f, 15.94f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, -4.27f));
                        arrayList3.add(new PathNode.RelativeLineTo(-0.09f, 0.0f));
                        arrayList3.add(new PathNode.RelativeLineTo(-1.77f, 0.63f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, 0.69f));
                        arrayList3.add(new PathNode.RelativeLineTo(1.01f, -0.31f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, 3.26f));
                        arrayList3.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder4, arrayList3, fillType4, solidColor7, strokeCap7, strokeJoin7);
                        SolidColor solidColor8 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap8 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin8 = PlayerIconSupport.bevel;
                        PathBuilder pathBuilder5 = new PathBuilder();
                        // The first subpath outlines the shape, from (12.25,13.44) up to
                        // (12.25,14.18), and curves back to (12.25,13.44). The second subpath,
                        // starting at (14.29,13.32), lies inside it in the same path.
                        pathBuilder5.moveTo(12.25f, 13.44f);
                        pathBuilder5.verticalLineToRelative(0.74f);
                        pathBuilder5.curveToRelative(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f);
                        pathBuilder5.curveToRelative(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f);
                        pathBuilder5.verticalLineToRelative(-0.74f);
                        pathBuilder5.curveToRelative(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f);
                        pathBuilder5.curveTo(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f);
                        pathBuilder5.close();
                        // The inner contour ends with curveTo at (14.29,13.32), its own start
                        // point, before close.
                        pathBuilder5.moveTo(14.29f, 13.32f);
                        pathBuilder5.verticalLineToRelative(0.97f);
                        pathBuilder5.curveToRelative(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f);
                        pathBuilder5.curveToRelative(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f);
                        pathBuilder5.verticalLineToRelative(-0.97f);
                        pathBuilder5.curveToRelative(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f);
                        pathBuilder5.curveTo(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f);
                        pathBuilder5.close();
                        ImageVectorBuilder.addPath(builder4, pathBuilder5.getNodes(), fillType4, solidColor8, strokeCap8, strokeJoin8);
                        imageVector4 = builder4.build();
                        PlayerIconCache.forward10Icon = imageVector4;
                    }
                    PlayerIconSupport.Icon(imageVector4, null, PlayerIconSupport.size(Modifier.Companion, 24), ColorKt.Color(0xFFFFFFFF), composer4, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // This branch handles kind 4 and every kind outside 0 to 3.
            default:
                Composer composer5 = (Composer) p1;
                int changed5 = ((Number) p2).intValue();
                if ((changed5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key matches the key settingsLambda passes to
                        // composableLambdaInstance.
                        ComposerKt.traceEventStart(1722579448, changed5, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastVideoPlayerKt.lambda-3.<anonymous> (SafecastVideoPlayer.kt:912)");
                    }
                    // This icon's cache lives in UiSupport rather than PlayerIconCache, so any
                    // other code reading UiSupport.settingsIcon receives the vector stored here.
                    ImageVector imageVector5 = UiSupport.settingsIcon;
                    if (imageVector5 == null) {
                        ImageVectorBuilder builder5 = new ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType5 = VectorKt.getDefaultFillType();
                        SolidColor solidColor9 = PlayerIconSupport.solidColor(ColorKt.Color(0xFF000000));
                        int strokeCap9 = VectorKt.getDefaultStrokeLineCap();
                        int strokeJoin9 = PlayerIconSupport.bevel;
                        PathBuilder pathBuilder6 = new PathBuilder();
                        // The outer contour starts and ends at (19.14,12.94). Its final lineTo
                        // lands exactly on the start point before close.
                        pathBuilder6.moveTo(19.14f, 12.94f);
                        pathBuilder6.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder6.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder6.lineToRelative(2.03f, -1.58f);
                        pathBuilder6.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder6.lineToRelative(-1.92f, -3.32f);
                        pathBuilder6.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder6.lineToRelative(-2.39f, 0.96f);
                        pathBuilder6.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder6.lineTo(14.4f, 2.81f);
                        pathBuilder6.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder6.horizontalLineToRelative(-3.84f);
                        pathBuilder6.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder6.lineTo(9.25f, 5.35f);
                        pathBuilder6.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder6.lineTo(5.24f, 5.33f);
                        pathBuilder6.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder6.lineTo(2.74f, 8.87f);
                        pathBuilder6.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder6.lineToRelative(2.03f, 1.58f);
                        pathBuilder6.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathBuilder6.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        pathBuilder6.lineToRelative(-2.03f, 1.58f);
                        pathBuilder6.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder6.lineToRelative(1.92f, 3.32f);
                        pathBuilder6.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder6.lineToRelative(2.39f, -0.96f);
                        pathBuilder6.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder6.lineToRelative(0.36f, 2.54f);
                        pathBuilder6.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder6.horizontalLineToRelative(3.84f);
                        pathBuilder6.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder6.lineToRelative(0.36f, -2.54f);
                        pathBuilder6.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder6.lineToRelative(2.39f, 0.96f);
                        pathBuilder6.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder6.lineToRelative(1.92f, -3.32f);
                        pathBuilder6.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathBuilder6.lineTo(19.14f, 12.94f);
                        pathBuilder6.close();
                        // The inner contour is a circle of radius 3.6 around (12,12). It starts at
                        // (12,15.6), then passes through (8.4,12), (12,8.4) and (15.6,12) before
                        // returning to (12,15.6).
                        pathBuilder6.moveTo(12.0f, 15.6f);
                        pathBuilder6.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathBuilder6.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        pathBuilder6.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        pathBuilder6.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        pathBuilder6.close();
                        ImageVectorBuilder.addPath(builder5, pathBuilder6.getNodes(), fillType5, solidColor9, strokeCap9, strokeJoin9);
                        imageVector5 = builder5.build();
                        UiSupport.settingsIcon = imageVector5;
                    }
                    // The size passed is 22, smaller than the 24 used for the replay and forward
                    // icons.
                    PlayerIconSupport.Icon(imageVector5, null, PlayerIconSupport.size(Modifier.Companion, 22), ColorKt.Color(0xFFFFFFFF), composer5, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
