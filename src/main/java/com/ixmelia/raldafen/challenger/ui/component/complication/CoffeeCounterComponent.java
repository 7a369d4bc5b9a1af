/*
 * Counter complication for the coffee count, using a fit-statistic bitmap as its icon.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class CoffeeCounterComponent extends BaseCounterComponent {

    public CoffeeCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_coffee);
    }

    @Override
    public int getValue() {
        return ConfigData.get().currentCoffee;
    }

    @Override
    protected Bitmap getCounterBitmap() {
        // Called from BaseCounterComponent's constructor, so it must not depend on this class's
        // instance fields.
        return ImageUtil.get().getBitmap("fit_statistic_images", 7);
    }

}
