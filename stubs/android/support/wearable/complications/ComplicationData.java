/*
 * Stand-in for the Wearable Support Library's ComplicationData: what a complication provider
 * hands the watch face for one slot.
 */
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class ComplicationData {
    public static final int TYPE_NOT_CONFIGURED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_LONG_TEXT = 4;
    public static final int TYPE_RANGED_VALUE = 5;
    public static final int TYPE_ICON = 6;
    public static final int TYPE_SMALL_IMAGE = 7;
    public static final int TYPE_NO_DATA = 10;

    private final Builder builder;

    private ComplicationData(Builder builder) {
        this.builder = builder;
    }

    public int getType() {
        return builder.type;
    }

    public ComplicationText getShortText() {
        return builder.shortText;
    }

    public ComplicationText getShortTitle() {
        return builder.shortTitle;
    }

    public ComplicationText getLongText() {
        return builder.longText;
    }

    public Icon getIcon() {
        return builder.icon;
    }

    public float getValue() {
        return builder.value;
    }

    public float getMinValue() {
        return builder.minValue;
    }

    public float getMaxValue() {
        return builder.maxValue;
    }

    public PendingIntent getTapAction() {
        return builder.tapAction;
    }

    public static final class Builder {
        private final int type;
        private ComplicationText shortText;
        private ComplicationText shortTitle;
        private ComplicationText longText;
        private Icon icon;
        private float value;
        private float minValue;
        private float maxValue;
        private PendingIntent tapAction;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setShortText(ComplicationText shortText) {
            this.shortText = shortText;
            return this;
        }

        public Builder setShortTitle(ComplicationText shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }

        public Builder setLongText(ComplicationText longText) {
            this.longText = longText;
            return this;
        }

        public Builder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Builder setValue(float value) {
            this.value = value;
            return this;
        }

        public Builder setMinValue(float minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(float maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        public ComplicationData build() {
            return new ComplicationData(this);
        }
    }
}
