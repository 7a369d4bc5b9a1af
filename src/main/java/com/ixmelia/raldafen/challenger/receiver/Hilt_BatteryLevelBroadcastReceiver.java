/*
 * Fetches the generated component for the context, casts it to the singleton implementation and
 * copies its WearSender into the concrete receiver, with double-checked locking so the work runs
 * only once.
 */
package com.ixmelia.raldafen.challenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.SingletonComponentImpl;

import watch.raldafen.wear.marketplace.shared.data.service.WearSender;

// Hilt base class that injects the receiver's dependencies on the first broadcast it gets.
@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_BatteryLevelBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that sees true on the unlocked check also sees the sender assigned
   * before it.
   */
  public volatile boolean injected = false;

  public final Object componentLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (componentLock) {
        // Checked again under the lock because another thread may have finished injecting while
        // this one waited.
        if (!injected) {
          ReceiverComponent component = (ReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);
          ((BatteryLevelBroadcastReceiver) UnsafeCasts.unsafeCast(this)).wearSender =
              (WearSender) ((SingletonComponentImpl) component).wearSenderProvider.get();
          // Set only after the sender is assigned, so the unlocked check never passes with the
          // sender still unset.
          injected = true;
        }
      }
    }
  }
}
