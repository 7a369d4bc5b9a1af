package com.ixmelia.raldafen.challenger.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixmelia.raldafen.challenger.launch.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * At boot the receiver enqueues the battery data work, once however often it is told, and the work
 * runs and schedules its next run.
 */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    @Test
    public void bootRunsTheBatteryWorkOnceAndItRepeats() {
        Host.app().sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED"));
        Host.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.idle();
        assertEquals(1, workLog("completed successfully"));
        assertEquals(1, workLog("Scheduled next"));

        Host.advance(Duration.ofMinutes(2));
        assertEquals(2, workLog("completed successfully"));
    }

    private static long workLog(String text) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("BatteryDataWork");
        return items.stream().filter(item -> item.msg.contains(text)).count();
    }
}
