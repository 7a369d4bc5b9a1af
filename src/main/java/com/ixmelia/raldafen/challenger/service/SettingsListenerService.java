package com.ixmelia.raldafen.challenger.service;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.ixmelia.raldafen.challenger.event.OnSettingsChangeEvent;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * On the phone: stores the settings the watch changed (such as the colours of a colour tap) and
 * posts OnSettingsChangeEvent with their keys, so the settings screen shows them.
 */
public class SettingsListenerService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (CommonConstants.SETTINGS_DATA_PATH.equals(messageEvent.getPath())) {
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
            ConstantsDataUtil.saveAllDataToPreference(this, dataMap);
            EventBus.getDefault().post(new OnSettingsChangeEvent(dataMap.keySet()));
        }
    }
}
