/*
 * Holds serializable last, high and low crypto values, each defaulting to zero.
 */
package watch.raldafen.wear.marketplace.shared.data.data

import kotlinx.serialization.Serializable

@Serializable
data class CryptoData(
    val lastValue: Float = 0f,
    val highValue: Float = 0f,
    val lowValue: Float = 0f,

    )
