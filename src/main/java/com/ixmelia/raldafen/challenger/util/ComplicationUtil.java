/*
 * Builds the on-screen component for a complication type. Each recognized type gets its own
 * component class, constructed with the context and the complication's slot, and is initialized
 * with the given position before it is returned, so callers receive a component that is ready to
 * use. Several app-shortcut types share one shortcut component, which is built from the type
 * instead of the slot. A type with no case here produces null.
 */
package com.ixmelia.raldafen.challenger.util;

import android.content.Context;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.Component;
import com.ixmelia.raldafen.challenger.ui.component.complication.BikingComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.BuiltInStepsComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.CaloriesComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.CoffeeCounterComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.DateComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.DistanceComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.ExternalComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.HeartRateComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.HourDigitalComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.PhoneBatteryComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.RunningComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.ShortcutComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.StatsComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.StepsComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.StopwatchComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WalkingComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WatchAndPhoneBatteryComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WatchBatteryComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WaterCounterComponent;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;

public class ComplicationUtil {

    /**
     * pos is the placement passed to initComponent, while position is the slot handed to each
     * constructor. A null type throws NullPointerException at the switch, as switching on a null
     * enum does in Java.
     */
    public static Component createComplicationComponent(Context context, ComplicationType type, Position pos, ComplicationPosition position) {
        // Stays null when type matches none of the cases, and that null is returned as it is, so
        // callers need to check for it.
        Component component = null;

        switch (type) {
            // Every case constructs its component and then calls initComponent(pos) before leaving
            // the switch, so a returned component has always been initialized. A new case should
            // keep both steps.
            case FIT_RUNNING:
                component = new RunningComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_WALKING:
                component = new WalkingComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_BIKING:
                component = new BikingComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_STATS:
                component = new StatsComponent(context, position);
                component.initComponent(pos);
                break;
            case COFFEE_COUNTER:
                component = new CoffeeCounterComponent(context, position);
                component.initComponent(pos);
                break;
            case WATER_COUNTER:
                component = new WaterCounterComponent(context, position);
                component.initComponent(pos);
                break;
            case DIGITAL_TIME:
                component = new HourDigitalComponent(context, position);
                component.initComponent(pos);
                break;
            case DATE:
                component = new DateComponent(context, position);
                component.initComponent(pos);
                break;
            case PHONE_BATTERY:
                component = new PhoneBatteryComponent(context, position);
                component.initComponent(pos);
                break;
            case WATCH_BATTERY:
                component = new WatchBatteryComponent(context, position);
                component.initComponent(pos);
                break;
            case WATCH_PHONE_BATTERY:
                component = new WatchAndPhoneBatteryComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_DISTANCE:
                component = new DistanceComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_STEPS:
                component = new StepsComponent(context, position);
                component.initComponent(pos);
                break;
            case FIT_CALORIES:
                component = new CaloriesComponent(context, position);
                component.initComponent(pos);
                break;
            case HEART_RATE:
                component = new HeartRateComponent(context, position);
                component.initComponent(pos);
                break;
            case BUILT_IN_STEPS:
                component = new BuiltInStepsComponent(context, position);
                component.initComponent(pos);
                break;
            // EXTERNAL takes the same constructor arguments as the built-in data types above.
            case EXTERNAL:
                component = new ExternalComponent(context, position);
                component.initComponent(pos);
                break;
            // These eight shortcut types fall through to one branch. ShortcutComponent is given
            // the type, which is the only value passed that tells them apart, and it does not
            // receive the slot position.
            case MAP:
            case FIND_PHONE:
            case KEEP:
            case TRANSLATE:
            case FLASHLIGHT:
            case TIMER:
            case STOPWATCH_2:
            case ALARM:
                component = new ShortcutComponent(context, type);
                component.initComponent(pos);
                break;
            // STOPWATCH gets its own component built with the slot, unlike STOPWATCH_2, which is
            // one of the shortcut types above.
            case STOPWATCH:
                component = new StopwatchComponent(context, position);
                component.initComponent(pos);
                break;
        }

        return component;
    }
}
