package watch.raldafen.wear.marketplace.shared.data.data

data class PromoBanner(val link: String, val imageUrl: String)
