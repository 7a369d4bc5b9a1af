package watch.raldafen.wear.marketplace.shared.data.data

import kotlinx.serialization.Serializable

/**
 * Represents a stock symbol search result
 */
@Serializable
data class StockSearchResult(
    val symbol: String,
    val name: String,
    val currency: String = "USD",
    val stockExchange: String = "",
    val exchangeShortName: String = ""
)
