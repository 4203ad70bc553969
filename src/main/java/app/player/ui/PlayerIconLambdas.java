package app.player.ui;

import androidx.compose.foundation.layout.p0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.unit.Dp;

import functions.ComposableLambda2;
import iconcache.PlayerIconCache;
import lang.Unit;
import fenvofen.ui.helpers.UiSupport;
import vectorgraphics.ImageVectorBuilder;
import vectorgraphics.VectorDefaults;
import volume.VolumeIcons;

import java.util.ArrayList;

/**
 * Composable lambdas that draw the player's previous, next, replay, forward and settings icons.
 * Each icon vector is built on first use and cached in a static field.
 */
public final class PlayerIconLambdas implements ComposableLambda2 {

    /**
     * Each instance's kind picks a branch in invoke: 0 previous, 1 next, 2 replay10, 3 forward10,
     * and 4 settings. The singleton classes wrap these instances, so a new icon needs its own
     * constant, a switch case and a matching key there.
     */
    public static final PlayerIconLambdas previousIconLambda = new PlayerIconLambdas(0);
    public static final PlayerIconLambdas nextIconLambda = new PlayerIconLambdas(1);
    public static final PlayerIconLambdas replay10IconLambda = new PlayerIconLambdas(2);
    public static final PlayerIconLambdas forward10IconLambda = new PlayerIconLambdas(3);
    public static final PlayerIconLambdas settingsIconLambda = new PlayerIconLambdas(4);

    /**
     * Fixed at construction, so one instance always draws the same icon. Any value other than 0 to
     * 3 lands in the default branch, which draws the settings icon.
     */
    public final int kind;

    /**
     * No range check is made. A kind of 7 or -1 does not fail; it silently draws the settings
     * icon.
     */
    public PlayerIconLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Low two bits equal to 2 mean the caller reports nothing changed. When the
                // composer also allows skipping, the whole body is skipped and the previous output
                // is kept, so no icon is built or emitted.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This key must equal the one passed to composableLambdaInstance for
                        // previousIconLambda in PlaylistPlayerSingletons. Changing one side alone
                        // leaves trace events and the lambda group under different keys.
                        ComposerKt.traceEventStart(7239194, changed, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastPlaylistPlayerKt.lambda-1.<anonymous> (SafecastPlaylistPlayer.kt:145)");
                    }
                    // The vector is built once, on the first composition that finds the field
                    // null. Later compositions reuse the stored instance rather than rebuilding
                    // the path.
                    ImageVector imageVector = PlayerIconCache.previousIcon;
                    if (imageVector == null) {
                        // The 24 by 24 viewport equals the 24dp default size, so path coordinates
                        // map one unit to one dp. The flag before 96 is true only for the two
                        // arrow icons, whose names carry AutoMirrored.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowLeft", Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Color.Black, null);
                        int strokeCap = StrokeCap.Butt;
                        int strokeJoin = StrokeJoin.Bevel;
                        // 32 is only an initial capacity. The path below adds 8 nodes, and the
                        // list grows if more are added.
                        ArrayList arrayList = new ArrayList(32);
                        // The outline closes on its start point. From (15.41, 16.59) it goes to
                        // (10.83, 12), then +(4.58, -4.59) gives (15.41, 7.41), then (14, 6).
                        // Next, +(-6, 6) gives (8, 12), +(6, 6) gives (14, 18), and +(1.41, -1.41)
                        // returns to (15.41, 16.59).
                        arrayList.add(new PathNode.MoveTo(15.41f, 16.59f));
                        arrayList.add(new PathNode.LineTo(10.83f, 12.0f));
                        arrayList.add(new PathNode.RelativeLineTo(4.58f, -4.59f));
                        arrayList.add(new PathNode.LineTo(14.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(6.0f, 6.0f));
                        arrayList.add(new PathNode.RelativeLineTo(1.41f, -1.41f));
                        arrayList.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder, arrayList, fillType, solidColor, strokeCap, strokeJoin);
                        imageVector = builder.build();
                        // Stored only after build, so the field is never seen holding a half-built
                        // vector from this code.
                        PlayerIconCache.previousIcon = imageVector;
                    }
                    androidx.compose.material3.n0_2.b(imageVector, "Previous", null, Color.White, composer, 3120, 4);
                    // Paired with traceEventStart above. Both are guarded by the same check so
                    // start and end stay balanced.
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
                        ComposerKt.traceEventStart(-1267159869, changed2, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastPlaylistPlayerKt.lambda-2.<anonymous> (SafecastPlaylistPlayer.kt:157)");
                    }
                    // This icon's cache lives in a different class from the previous icon's. Any
                    // other code reading b_2.a_3 receives this same vector.
                    ImageVector imageVector2 = android.support.v4.media.session.b_2.a_3;
                    if (imageVector2 == null) {
                        ImageVectorBuilder builder2 = new ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowRight", Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType2 = VectorDefaults.defaultFillType;
                        SolidColor solidColor2 = new SolidColor(Color.Black, null);
                        int strokeCap2 = StrokeCap.Butt;
                        int strokeJoin2 = StrokeJoin.Bevel;
                        ArrayList arrayList2 = new ArrayList(32);
                        // The points mirror the previous arrow about x = 12. For example, 24 -
                        // 15.41 = 8.59 and 24 - 10.83 = 13.17, while y values are unchanged.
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
                        // Written only after build, like the other caches. Later calls skip the
                        // null branch.
                        android.support.v4.media.session.b_2.a_3 = imageVector2;
                    }
                    androidx.compose.material3.n0_2.b(imageVector2, "Next", null, Color.White, composer2, 3120, 4);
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
                    // Same lazy cache pattern, kept in PlayerIconCache next to the previous icon.
                    ImageVector imageVector3 = PlayerIconCache.replay10Icon;
                    if (imageVector3 == null) {
                        // The flag before 96 is false here, unlike the arrow icons.
                        ImageVectorBuilder builder3 = new ImageVectorBuilder("Filled.Replay10", Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = VectorDefaults.defaultFillType;
                        SolidColor solidColor3 = new SolidColor(Color.Black, null);
                        int strokeCap3 = StrokeCap.Butt;
                        int strokeJoin3 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.h(11.99f, 5.0f);
                        pathBuilder.k(1.0f);
                        pathBuilder.g(-5.0f, 5.0f);
                        pathBuilder.g(5.0f, 5.0f);
                        pathBuilder.k(7.0f);
                        pathBuilder.c(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                        pathBuilder.j(-2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder.j(-6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.e(-2.0f);
                        pathBuilder.c(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                        pathBuilder.j(8.0f, -3.58f, 8.0f, -8.0f);
                        pathBuilder.i(16.41f, 5.0f, 11.99f, 5.0f);
                        pathBuilder.a();
                        // This icon is three separate paths added to one builder in sequence. All
                        // three must be added before build, since the built vector is what gets
                        // cached.
                        ImageVectorBuilder.addPath(builder3, pathBuilder.a, fillType3, solidColor3, strokeCap3, strokeJoin3);
                        SolidColor solidColor4 = new SolidColor(Color.Black, null);
                        int strokeCap4 = StrokeCap.Butt;
                        int strokeJoin4 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder2 = new PathBuilder();
                        pathBuilder2.h(10.89f, 16.0f);
                        pathBuilder2.e(-0.85f);
                        pathBuilder2.l(-3.26f);
                        pathBuilder2.g(-1.01f, 0.31f);
                        pathBuilder2.l(-0.69f);
                        pathBuilder2.g(1.77f, -0.63f);
                        pathBuilder2.e(0.09f);
                        pathBuilder2.k(16.0f);
                        pathBuilder2.a();
                        // Second path, added with the same fill type as the first, using its own
                        // black SolidColor.
                        ImageVectorBuilder.addPath(builder3, pathBuilder2.a, fillType3, solidColor4, strokeCap4, strokeJoin4);
                        SolidColor solidColor5 = new SolidColor(Color.Black, null);
                        int strokeCap5 = StrokeCap.Butt;
                        int strokeJoin5 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder3 = new PathBuilder();
                        pathBuilder3.h(15.17f, 14.24f);
                        pathBuilder3.c(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f);
                        pathBuilder3.j(-0.17f, 0.42f, -0.29f, 0.57f);
                        pathBuilder3.j(-0.28f, 0.26f, -0.45f, 0.33f);
                        pathBuilder3.j(-0.37f, 0.1f, -0.59f, 0.1f);
                        pathBuilder3.j(-0.41f, -0.03f, -0.59f, -0.1f);
                        pathBuilder3.j(-0.33f, -0.18f, -0.46f, -0.33f);
                        pathBuilder3.j(-0.23f, -0.34f, -0.3f, -0.57f);
                        pathBuilder3.j(-0.11f, -0.5f, -0.11f, -0.82f);
                        pathBuilder3.k(13.5f);
                        pathBuilder3.c(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f);
                        pathBuilder3.j(0.17f, -0.42f, 0.29f, -0.57f);
                        pathBuilder3.j(0.28f, -0.26f, 0.45f, -0.33f);
                        pathBuilder3.j(0.37f, -0.1f, 0.59f, -0.1f);
                        pathBuilder3.j(0.41f, 0.03f, 0.59f, 0.1f);
                        pathBuilder3.c(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f);
                        pathBuilder3.j(0.23f, 0.34f, 0.3f, 0.57f);
                        pathBuilder3.j(0.11f, 0.5f, 0.11f, 0.82f);
                        pathBuilder3.k(14.24f);
                        pathBuilder3.a();
                        pathBuilder3.h(14.32f, 13.38f);
                        pathBuilder3.c(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f);
                        pathBuilder3.j(-0.07f, -0.23f, -0.12f, -0.31f);
                        pathBuilder3.j(-0.11f, -0.14f, -0.19f, -0.17f);
                        pathBuilder3.j(-0.16f, -0.05f, -0.25f, -0.05f);
                        pathBuilder3.j(-0.18f, 0.02f, -0.25f, 0.05f);
                        pathBuilder3.j(-0.14f, 0.09f, -0.19f, 0.17f);
                        pathBuilder3.j(-0.09f, 0.18f, -0.12f, 0.31f);
                        pathBuilder3.j(-0.04f, 0.29f, -0.04f, 0.48f);
                        pathBuilder3.l(0.97f);
                        pathBuilder3.c(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f);
                        pathBuilder3.j(0.07f, 0.24f, 0.12f, 0.32f);
                        pathBuilder3.j(0.11f, 0.14f, 0.19f, 0.17f);
                        pathBuilder3.j(0.16f, 0.05f, 0.25f, 0.05f);
                        pathBuilder3.j(0.18f, -0.02f, 0.25f, -0.05f);
                        pathBuilder3.j(0.14f, -0.09f, 0.19f, -0.17f);
                        pathBuilder3.j(0.09f, -0.19f, 0.11f, -0.32f);
                        pathBuilder3.j(0.04f, -0.29f, 0.04f, -0.48f);
                        pathBuilder3.k(13.38f);
                        pathBuilder3.a();
                        // The third path contains two closed subpaths, each ended by its own a()
                        // call before the next h() starts.
                        ImageVectorBuilder.addPath(builder3, pathBuilder3.a, fillType3, solidColor5, strokeCap5, strokeJoin5);
                        // Build comes only after every addPath call. A path added after this point
                        // would not be part of the cached vector.
                        imageVector3 = builder3.build();
                        PlayerIconCache.replay10Icon = imageVector3;
                    }
                    // The replay, forward and settings icons pass null where the arrows pass a
                    // text label. They also pass a size modifier: 24dp here, 22dp for settings.
                    androidx.compose.material3.n0_2.b(imageVector3, null, p0_2.j(Modifier.Companion, Dp.constructor_impl(24)), Color.White, composer3, 3504, 0);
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
                        ComposerKt.traceEventStart(-1319639464, changed4, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastVideoPlayerKt.lambda-2.<anonymous> (SafecastVideoPlayer.kt:889)");
                    }
                    // The forward icon's cache is a field of VolumeIcons, shared with any other
                    // code that reads it.
                    ImageVector imageVector4 = VolumeIcons.forward10Icon;
                    if (imageVector4 == null) {
                        ImageVectorBuilder builder4 = new ImageVectorBuilder("Filled.Forward10", Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType4 = VectorDefaults.defaultFillType;
                        SolidColor solidColor6 = new SolidColor(Color.Black, null);
                        int strokeCap6 = StrokeCap.Butt;
                        int strokeJoin6 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder4 = new PathBuilder();
                        pathBuilder4.h(18.0f, 13.0f);
                        pathBuilder4.c(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder4.j(-6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder4.j(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder4.l(4.0f);
                        pathBuilder4.g(5.0f, -5.0f);
                        pathBuilder4.g(-5.0f, -5.0f);
                        pathBuilder4.l(4.0f);
                        pathBuilder4.c(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f);
                        pathBuilder4.c(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                        pathBuilder4.j(8.0f, -3.58f, 8.0f, -8.0f);
                        pathBuilder4.d(18.0f);
                        pathBuilder4.a();
                        ImageVectorBuilder.addPath(builder4, pathBuilder4.a, fillType4, solidColor6, strokeCap6, strokeJoin6);
                        SolidColor solidColor7 = new SolidColor(Color.Black, null);
                        int strokeCap7 = StrokeCap.Butt;
                        int strokeJoin7 = StrokeJoin.Bevel;
                        ArrayList arrayList3 = new ArrayList(32);
                        // The relative steps from (10.86, 15.94) reach (10.86, 11.67), (10.77,
                        // 11.67), (9.0, 12.30), (9.0, 12.99), (10.01, 12.68) and (10.01, 15.94).
                        // The close then runs back to the start point.
                        arrayList3.add(new PathNode.MoveTo(10.86f, 15.94f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, -4.27f));
                        arrayList3.add(new PathNode.RelativeLineTo(-0.09f, 0.0f));
                        arrayList3.add(new PathNode.RelativeLineTo(-1.77f, 0.63f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, 0.69f));
                        arrayList3.add(new PathNode.RelativeLineTo(1.01f, -0.31f));
                        arrayList3.add(new PathNode.RelativeLineTo(0.0f, 3.26f));
                        arrayList3.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder4, arrayList3, fillType4, solidColor7, strokeCap7, strokeJoin7);
                        SolidColor solidColor8 = new SolidColor(Color.Black, null);
                        int strokeCap8 = StrokeCap.Butt;
                        int strokeJoin8 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder5 = new PathBuilder();
                        pathBuilder5.h(12.25f, 13.44f);
                        pathBuilder5.l(0.74f);
                        pathBuilder5.c(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f);
                        pathBuilder5.c(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f);
                        pathBuilder5.l(-0.74f);
                        pathBuilder5.c(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f);
                        pathBuilder5.b(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f);
                        pathBuilder5.a();
                        pathBuilder5.h(14.29f, 13.32f);
                        pathBuilder5.l(0.97f);
                        pathBuilder5.c(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f);
                        pathBuilder5.c(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f);
                        pathBuilder5.l(-0.97f);
                        pathBuilder5.c(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f);
                        pathBuilder5.b(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f);
                        pathBuilder5.a();
                        // Added last of the three paths, after the list-based middle path, before
                        // build.
                        ImageVectorBuilder.addPath(builder4, pathBuilder5.a, fillType4, solidColor8, strokeCap8, strokeJoin8);
                        imageVector4 = builder4.build();
                        VolumeIcons.forward10Icon = imageVector4;
                    }
                    androidx.compose.material3.n0_2.b(imageVector4, null, p0_2.j(Modifier.Companion, Dp.constructor_impl(24)), Color.White, composer4, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Also reached by any kind outside 0 to 3, not only by settingsIconLambda.
                Composer composer5 = (Composer) p1;
                int changed5 = ((Number) p2).intValue();
                if ((changed5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Must match the key given to settingsLambda in VideoPlayerSingletons.
                        ComposerKt.traceEventStart(1722579448, changed5, -1, "com.selvenex.safecast.player.core.ui.ComposableSingletons$SafecastVideoPlayerKt.lambda-3.<anonymous> (SafecastVideoPlayer.kt:912)");
                    }
                    // Cached in UiSupport. The first composition builds it and later ones reuse
                    // it.
                    ImageVector imageVector5 = UiSupport.settingsIcon;
                    if (imageVector5 == null) {
                        ImageVectorBuilder builder5 = new ImageVectorBuilder("Filled.Settings", Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType5 = VectorDefaults.defaultFillType;
                        SolidColor solidColor9 = new SolidColor(Color.Black, null);
                        int strokeCap9 = StrokeCap.Butt;
                        int strokeJoin9 = StrokeJoin.Bevel;
                        PathBuilder pathBuilder6 = new PathBuilder();
                        pathBuilder6.h(19.14f, 12.94f);
                        pathBuilder6.c(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder6.c(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder6.g(2.03f, -1.58f);
                        pathBuilder6.c(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder6.g(-1.92f, -3.32f);
                        pathBuilder6.c(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder6.g(-2.39f, 0.96f);
                        pathBuilder6.c(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder6.f(14.4f, 2.81f);
                        pathBuilder6.c(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder6.e(-3.84f);
                        pathBuilder6.c(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder6.f(9.25f, 5.35f);
                        pathBuilder6.b(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder6.f(5.24f, 5.33f);
                        pathBuilder6.c(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder6.f(2.74f, 8.87f);
                        pathBuilder6.b(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder6.g(2.03f, 1.58f);
                        pathBuilder6.b(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathBuilder6.j(0.02f, 0.64f, 0.07f, 0.94f);
                        pathBuilder6.g(-2.03f, 1.58f);
                        pathBuilder6.c(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder6.g(1.92f, 3.32f);
                        pathBuilder6.c(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder6.g(2.39f, -0.96f);
                        pathBuilder6.c(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder6.g(0.36f, 2.54f);
                        pathBuilder6.c(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder6.e(3.84f);
                        pathBuilder6.c(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder6.g(0.36f, -2.54f);
                        pathBuilder6.c(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder6.g(2.39f, 0.96f);
                        pathBuilder6.c(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder6.g(1.92f, -3.32f);
                        pathBuilder6.c(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathBuilder6.f(19.14f, 12.94f);
                        pathBuilder6.a();
                        pathBuilder6.h(12.0f, 15.6f);
                        pathBuilder6.c(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathBuilder6.j(1.62f, -3.6f, 3.6f, -3.6f);
                        pathBuilder6.j(3.6f, 1.62f, 3.6f, 3.6f);
                        pathBuilder6.i(13.98f, 15.6f, 12.0f, 15.6f);
                        pathBuilder6.a();
                        ImageVectorBuilder.addPath(builder5, pathBuilder6.a, fillType5, solidColor9, strokeCap9, strokeJoin9);
                        imageVector5 = builder5.build();
                        UiSupport.settingsIcon = imageVector5;
                    }
                    // 22dp, slightly smaller than the 24dp used for replay and forward.
                    androidx.compose.material3.n0_2.b(imageVector5, null, p0_2.j(Modifier.Companion, Dp.constructor_impl(22)), Color.White, composer5, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
