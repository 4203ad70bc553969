/*
 * Layout-free view group that skips normal child drawing by leaving dispatchDraw empty.
 */
package R;

import android.content.Context;
import android.graphics.Canvas;

public final class EmptyDrawGroupView extends LayoutGroupView {

   final @Override public void dispatchDraw(Canvas c) {}

   public EmptyDrawGroupView(Context context) { super(context); }

}
