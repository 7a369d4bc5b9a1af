/*
 * Holds a serializable battery snapshot with a default for every field.
 */
package watch.raldafen.wear.marketplace.shared.data.data

import kotlinx.serialization.Serializable

@Serializable
data class BatteryData(
    val batteryLevel: Int = 0,
    val isCharging: Boolean = false,
    val latestUpdateTime: Long = System.currentTimeMillis(),
    val flagTapAction: Boolean = false
) {
    companion object {
        /**
         * Built once, so its latestUpdateTime is fixed when the companion initialises.
         */
        val DEFAULT = BatteryData()
    }
}
