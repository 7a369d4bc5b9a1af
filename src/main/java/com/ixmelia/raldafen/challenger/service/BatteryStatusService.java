/*
 * Reads the battery on each start, sends it, then stops itself. startPeriodic starts the service
 * at once and sets an alarm that starts it again with the same intent.
 */
package com.ixmelia.raldafen.challenger.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.SystemClock;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.util.Sender;
import com.raldafen.watch.lib.common.Constants;

/**
 * Sends the phone's battery level (percent) to the watch as KEY_PHONE_BATTERY_LEVEL, and to the
 * older face in its config as challenger_level: once when started, and every
 * UPDATE_INTERVAL_MILLIS once startPeriodic has run.
 */
public class BatteryStatusService extends Service {
    public static final String EXTRA_UPDATE_NOW = "challenger_update_battery_now";
    private static final long UPDATE_INTERVAL_MILLIS = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    public static void startPeriodic(Context context) {
        Intent intent = new Intent(context, BatteryStatusService.class).putExtra(EXTRA_UPDATE_NOW, true);
        context.startService(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT gives one matching PendingIntent each time.
        // Calling startPeriodic again therefore replaces the alarm instead of adding a second one.
        PendingIntent repeat = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm comes one interval after now, since the immediate start covers the
        // present. ELAPSED_REALTIME does not wake the device, so an alarm due during sleep fires
        // at the next wake.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + UPDATE_INTERVAL_MILLIS,
                UPDATE_INTERVAL_MILLIS, repeat);
    }

    /**
     * The battery state is the sticky ACTION_BATTERY_CHANGED broadcast; without one nothing is
     * sent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null receiver this registers nothing and only returns the last sticky battery
        // broadcast.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level reads as -1 and skips the send. Integer division truncates: level 45
            // with scale 50 sends 90, and level 1 with scale 3 sends 33.
            if (level >= 0 && scale > 0) {
                Sender.sendData(this, WatchConstants.KEY_PHONE_BATTERY_LEVEL, level * 100 / scale);
                DataMap olderFaceConfig = new DataMap();
                olderFaceConfig.putInt(Constants.KEY_PHONE_BATTERY_LEVEL, level * 100 / scale);
                Sender.sendDataMap(this, Constants.PATH_CONFIG_DATA, olderFaceConfig);
            }
        }
        // stopSelf(startId) stops only if no later start has arrived. START_NOT_STICKY leaves the
        // restart to the alarm if the process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it works only through starts.
        return null;
    }
}
