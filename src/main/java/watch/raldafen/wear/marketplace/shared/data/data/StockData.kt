package watch.raldafen.wear.marketplace.shared.data.data

import kotlinx.serialization.Serializable

/**
 * Represents stock data
 */
@Serializable
data class StockData(
    val symbol: String = "",
    val name: String = "",
    val price: Float = 0f,
    val highValue: Float = 0f,
    val lowValue: Float = 0f
)
