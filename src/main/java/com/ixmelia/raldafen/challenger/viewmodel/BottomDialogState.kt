package com.ixmelia.raldafen.challenger.viewmodel

/**
 * The bottom sheet the main screen shows while a request to the watch runs.
 */
sealed interface BottomDialogState {
    data object NONE : BottomDialogState
    data object ShowInstallationDialog : BottomDialogState
    data object ShowSetActiveDialog : BottomDialogState
}
