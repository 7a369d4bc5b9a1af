package com.ixmelia.raldafen.challenger.presentation

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.ixmelia.raldafen.challenger.viewmodel.MainViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * While the screen lives: starts the view model's watch connection (initialize) and shows its
 * messages as toasts.
 */
suspend fun MainActivity.collectViewState() {
    val viewModel = ViewModelProvider(this)[MainViewModel::class.java]
    coroutineScope {
        launch { viewModel.initialize() }
        viewModel.toastMessage.collect { message ->
            Toast.makeText(this@collectViewState, message, Toast.LENGTH_SHORT).show()
        }
    }
}
