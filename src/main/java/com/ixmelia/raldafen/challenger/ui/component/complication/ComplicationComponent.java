/*
 * Acts as a slot that holds whichever complication component the user configured for one position.
 * The slot is matched to watch face complication ids by its position's ordinal. On each update for
 * its own id, it checks the configured type name and builds a new child component only when there
 * is none or the name has changed. Drawing, ambient, color and destroy calls are forwarded to that
 * child. In ambient mode the child is drawn only under full ambient, or when the type name is
 * "DATE".
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;
import android.text.TextUtils;
import android.util.Log;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.ui.component.base.Component;
import com.ixmelia.raldafen.challenger.util.ComplicationUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.constants.ComplicationConstants;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;

public class ComplicationComponent extends BaseComponent {

  private static final String TAG = "ComplicationComponent";

  private ComplicationPosition complicationPositionType;
  private Position complicationPosition;

  private Component selectedComponent;
  private String complicationTypeEnumName;

  public ComplicationComponent(Context context, ComplicationPosition complicationPosition) {
    super(context);
    this.complicationPositionType = complicationPosition;
  }

  @Override
  public void initComponent(Position position) {

    // Slot coordinates come from the position entry named "placeHolder_" plus the slot key. They
    // are passed to each child component created here.
    complicationPosition = PositionUtil.getInstance().getPosition("placeHolder_" + complicationPositionType.getKeyValue());

    // Passing its own ordinal with null data builds the initial child component through the normal
    // update path.
    onComplicationUpdate(complicationPositionType.ordinal(), null);
  }

  @Override
  protected void drawAmbientMode(Canvas canvas, Object... data) {

    if (selectedComponent != null) {
      if (ConfigData.get().fullAmbient) {
        selectedComponent.draw(canvas, true, data);
      } else {
        // Without full ambient, only a "DATE" child stays visible in ambient mode; every other
        // type draws nothing.
        if (complicationTypeEnumName != null) {
          if (complicationTypeEnumName.equals("DATE")) {
            selectedComponent.draw(canvas, true, data);
          }
        }
      }
    }
  }

  @Override
  protected void drawInteractiveMode(Canvas canvas, Object... data) {
    if (selectedComponent != null) {
      selectedComponent.draw(canvas, false, data);
    }
  }

  @Override
  public void onComplicationUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
    super.onComplicationUpdate(watchFaceComplicationId, complicationData);

    // createComponent returns true when the id belongs to another slot, so updates for other slots
    // are neither handled nor forwarded.
    if (createComponent(watchFaceComplicationId)) return;

    if (selectedComponent != null) {
      // The data is forwarded only after any needed rebuild, so a newly created child receives
      // this update too.
      selectedComponent.onComplicationUpdate(watchFaceComplicationId, complicationData);
    }
  }

  private boolean createComponent(int watchFaceComplicationId) {
    // Slot ids are position ordinals, so only the matching ordinal passes.
    if (complicationPositionType.ordinal() != watchFaceComplicationId) return true;

    final String complicationTypeName = ComplicationConstants.getInstance().getComplicationTypeName(context, complicationPositionType.getKeyValue());

    // Rebuilds on first use, when no name has been stored yet, or when the configured type
    // differs. Repeated updates with an unchanged type keep the existing child and its state.
    if (selectedComponent == null || TextUtils.isEmpty(complicationTypeEnumName) || !complicationTypeEnumName.equals(complicationTypeName)) {
      ComplicationType complicationType = ComplicationType.getComplicationByName(complicationTypeName);
      selectedComponent = ComplicationUtil.createComplicationComponent(context, complicationType, complicationPosition, complicationPositionType);
      complicationTypeEnumName = complicationTypeName;

      Log.d(TAG, "onComplicationUpdate: create new component: " + complicationTypeName + " selectedComponent:" + selectedComponent);
    }
    return false;
  }

  public void updateComponent(int watchFaceComplicationId) {
    // Discards the result, so this only re-checks the configured type and never forwards
    // complication data.
    createComponent(watchFaceComplicationId);
  }

  @Override
  public void onAmbientModeChange(boolean inAmbientMode) {
    super.onAmbientModeChange(inAmbientMode);
    if (selectedComponent != null) {
      selectedComponent.onAmbientModeChange(inAmbientMode);
    }
  }

  @Override
  public void onColorChange(boolean isAmbient) {
    super.onColorChange(isAmbient);
    if (selectedComponent != null) {
      selectedComponent.onColorChange(isAmbient);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (selectedComponent != null) {
      selectedComponent.onDestroy();
      // Cleared so that later draw and change calls skip the destroyed child.
      selectedComponent = null;
    }
  }

  public ComplicationPosition getComplicationPosition() {
    return complicationPositionType;
  }

  public String getComplicationTypeEnumName() {
    return complicationTypeEnumName;
  }

  public Position getPosition() {
    return complicationPosition;
  }

  public Component getSelectedComponent() {
    return selectedComponent;
  }
}
