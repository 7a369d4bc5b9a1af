package com.ixmelia.raldafen.challenger.viewmodel

/**
 * What the main screen shows of the app on the watch.
 */
data class MainUiState(
    val isAppInstalledOnWatch: Boolean,
    val isAppOpeningOnWatch: Boolean,
    val isActiveApp: Boolean,
    val isPushBannerVisible: Boolean
)
