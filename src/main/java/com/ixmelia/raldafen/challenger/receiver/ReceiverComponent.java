package com.ixmelia.raldafen.challenger.receiver;

/**
 * The injector of BatteryLevelBroadcastReceiver (written by hand, as Hilt would generate it): the
 * singleton component, which Hilt_BatteryLevelBroadcastReceiver reads wearSender from.
 */
public interface ReceiverComponent {
}
