/*
 * Base view group that takes itself out of the view system's layout work. Layout and layout
 * requests do nothing, measuring always reports zero by zero, and child invalidation goes no
 * further up the tree. Children appear only when a caller draws each one onto a Compose canvas
 * through drawChildSafely.
 */
package R;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View group whose layout, measuring and invalidation are no-ops; children are drawn explicitly
 * through {@link #drawChildSafely}.
 */
public abstract class LayoutGroupView extends ViewGroup {

   final @Override public void onLayout(boolean isChanged, int l, int t, int r, int b) {}

   final @Override public void forceLayout() {}

   final @Override public void requestLayout() {}

   final @Override public void onMeasure(int ws, int hs) { setMeasuredDimension(0, 0); }

   /**
    * Reports no children, so framework code that loops by child count finds nothing to visit.
    * Unlike the other overrides, this one is not final.
    */
   @Override public int getChildCount() { return 0; }

   /**
    * Returning null ends invalidation here, so a child's dirty rectangle is not passed on to
    * ancestors.
    */
   final @Override public ViewParent invalidateChildInParent(int[] location, Rect dirty) { return null; }

   public final void drawChildSafely(androidx.compose.ui.graphics.Canvas safeCanvas, View child, long drawingTime) { 
      // Unwraps the Android canvas behind the Compose canvas and hands the child and drawing time
      // to ViewGroup.drawChild.
      super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(safeCanvas), child, drawingTime); 
   }

   public LayoutGroupView(Context context) { super(context); }

}
