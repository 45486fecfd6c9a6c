/*
 * Puts a platform scroller behind one abstract API so callers can run fling motion the same way
 * across SDK levels. create chooses the implementation from the SDK level, and each subclass
 * forwards every call to its own private Scroller or OverScroller. A caller starts motion with
 * fling, then on each frame calls computeScrollOffset and, while it returns true, reads getCurrX
 * and getCurrY; forceFinished stops the motion early.
 */
package org.ellalix.widget;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerCompat {

    /**
     * For example, SDK level 8 gets the Scroller-backed subclass, and level 9 or higher gets the
     * OverScroller-backed one; each call builds a fresh scroller, so instances share no state.
     */
    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < 9) {
            return new ScrollerLegacy(context);
        } else {
            return new ScrollerModern(context);
        }
    }

    /**
     * Moves the scroller to the current animation time and returns true until the motion has
     * ended; read getCurrX and getCurrY after this call so they hold the new position.
     */
    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * minX to maxY bound where the motion may settle; overX and overY allow extra travel past
     * those bounds only in the OverScroller subclass.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY, int overX, int overY);

    /**
     * Passing true stops the motion where it is, so later computeScrollOffset calls return false.
     */
    public abstract void forceFinished(boolean finished);

    private static class ScrollerLegacy extends ScrollerCompat {
        private Scroller scroller;

        public ScrollerLegacy(Context context) {
            this.scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        // Scroller has no overscroll, so overX and overY are ignored
        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

    private static class ScrollerModern extends ScrollerCompat {
        private OverScroller scroller;

        public ScrollerModern(Context context) {
            this.scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }

}
