/*
 * Function2 the Compose runtime can call to run PlaylistScreen again with the title, video list,
 * store and callbacks captured at construction. invoke takes the Composer and an Integer. It
 * passes the captured values through in constructor order and sets the lowest bit of the stored
 * changed flags before updateChangedFlags. The mode field chooses a switch branch, so any mode
 * value gives the same result.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.player.PlaylistScreenKt;
import app.storage.LocalStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PlaylistScreen; both mode branches make the same call.
 */
public final class ComposeBlockLambda implements Function2 {

   public final int mode;

   public final String title;

   public final List videos;

   public final LocalStore fingerprintManager;

   public final Function2 onRefreshStreamsForVideo;

   public final Function0 onBack;

   /**
    * Changed-parameter bits from the first call; invoke ORs in 1 before reusing them.
    */
   public final int changedFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch (mode) {
         case 0: {
            // The second argument is unboxed and thrown away; only the Composer is forwarded.
            Composer composer = (Composer) p0;
            ((Integer) p1).intValue();

            // For example, changedFlags 6 becomes 7 before updateChangedFlags adjusts it.
            PlaylistScreenKt.PlaylistScreen(title, videos, fingerprintManager, onRefreshStreamsForVideo, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) p0;
            ((Integer) p1).intValue();

            PlaylistScreenKt.PlaylistScreen(title, videos, fingerprintManager, onRefreshStreamsForVideo, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Mode is the last argument here, although it is the first field.
    */
   public ComposeBlockLambda(
      String title,
      List videos,
      LocalStore fingerprintManager,
      Function2 onRefreshStreamsForVideo,
      Function0 onBack,
      int changedFlags,
      int mode
   ) {
      this.mode = mode;
      this.title = title;
      this.videos = videos;
      this.fingerprintManager = fingerprintManager;
      this.onRefreshStreamsForVideo = onRefreshStreamsForVideo;
      this.onBack = onBack;
      this.changedFlags = changedFlags;
   }

}
