/* Stand-in for the Wearable Support Library's WatchFaceStyle: what the face asks of the system UI. */
package android.support.wearable.watchface;

import android.content.Context;

public class WatchFaceStyle {
    public static final int PEEK_MODE_VARIABLE = 0;
    public static final int PEEK_MODE_SHORT = 1;
    public static final int PEEK_MODE_NONE = 2;
    public static final int AMBIENT_PEEK_MODE_VISIBLE = 0;
    public static final int AMBIENT_PEEK_MODE_HIDDEN = 1;
    public static final int PEEK_OPACITY_MODE_OPAQUE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int PROGRESS_MODE_NONE = 0;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int BACKGROUND_VISIBILITY_PERSISTENT = 1;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;
    public static final int PROTECT_WHOLE_SCREEN = 4;

    private final boolean acceptsTapEvents;
    private final int cardPeekMode;
    private final int peekOpacityMode;
    private final int statusBarGravity;

    private WatchFaceStyle(Builder b) {
        acceptsTapEvents = b.acceptsTapEvents;
        cardPeekMode = b.cardPeekMode;
        peekOpacityMode = b.peekOpacityMode;
        statusBarGravity = b.statusBarGravity;
    }

    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public int getCardPeekMode() {
        return cardPeekMode;
    }

    public int getPeekOpacityMode() {
        return peekOpacityMode;
    }

    public int getStatusBarGravity() {
        return statusBarGravity;
    }

    public static class Builder {
        private boolean acceptsTapEvents;
        private int cardPeekMode;
        private int peekOpacityMode;
        private int statusBarGravity;

        public Builder(Context context) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setCardPeekMode(int peekMode) {
            this.cardPeekMode = peekMode;
            return this;
        }

        public Builder setAmbientPeekMode(int ambientPeekMode) {
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            this.peekOpacityMode = peekOpacityMode;
            return this;
        }

        public Builder setCardProgressMode(int progressMode) {
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            return this;
        }

        public Builder setViewProtection(int viewProtection) {
            return this;
        }

        public Builder setViewProtectionMode(int viewProtectionMode) {
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            this.statusBarGravity = gravity;
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
