/*
 * Stand-in for the Wearable Support Library's CanvasWatchFaceService: invalidate() schedules one
 * frame on the main thread, drawn with onDraw into the canvas of the engine's SurfaceHolder.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {
        private final Handler drawHandler = new Handler(Looper.getMainLooper());
        private boolean drawPending;
        private boolean destroyed;

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        @Override
        public void invalidate() {
            if (!drawPending) {
                drawPending = true;
                drawHandler.post(this::drawFrame);
            }
        }

        /** A destroyed engine has no surface: frames asked for later are dropped. */
        @Override
        public void onDestroy() {
            destroyed = true;
            super.onDestroy();
        }

        private void drawFrame() {
            drawPending = false;
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder == null || destroyed ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
