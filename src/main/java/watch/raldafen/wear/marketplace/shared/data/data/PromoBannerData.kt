package watch.raldafen.wear.marketplace.shared.data.data

/**
 * The promo banner server's answer: the full-screen banner image and the promoted package.
 */
data class PromoBannerData(
    val pushFullScreenBanner: String?,
    val promoPackage: String?
)
