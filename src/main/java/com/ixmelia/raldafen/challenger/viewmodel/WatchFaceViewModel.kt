/*
 * Loads the watch face catalogue from the HTTP service into a state flow, tracks loading and error
 * state around the request, and exposes each flow read-only through getter methods. The fetch
 * starts at construction, and fetchWatchFaces() can repeat it; each run clears the previous error.
 * The promo flags are held here, but nothing in this class writes them, so they keep their
 * starting values.
 */
package com.ixmelia.raldafen.challenger.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmelia.raldafen.challenger.data.WearRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import watch.raldafen.wear.marketplace.shared.data.data.WatchFace
import watch.raldafen.wear.marketplace.shared.data.di.WatchFaceHttpService

@HiltViewModel
class WatchFaceViewModel @Inject constructor(
    private val watchFaceHttpService: WatchFaceHttpService,
    private val wearRepository: WearRepository,
    @ApplicationContext private val context: Context

    ) : ViewModel() {

    private val _watchFaces = MutableStateFlow<List<WatchFace>>(emptyList())
    private val watchFaces: StateFlow<List<WatchFace>> = _watchFaces

    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading
    
    private val _error = MutableStateFlow<String?>(null)
    private val error: StateFlow<String?> = _error

    // State for promo dialog
    private val _showPromoDialog = MutableStateFlow(false)
    private val showPromoDialog: StateFlow<Boolean> = _showPromoDialog

    private val _promoPackage = MutableStateFlow<String?>(null)
    private val promoPackage: StateFlow<String?> = _promoPackage

    /**
     * launch returns at once, so this try only covers starting the coroutine; errors from the
     * request are handled inside fetchWatchFaces().
     */
    init {
        // Wrap initialization in try-catch to make sure we still start even if something fails
        try {
            fetchWatchFaces()

        } catch (e: Exception) {
            Log.d("WatchFaceViewModel", "fetchWatchFaces: ")
        }
    }

    /**
     * On failure the old list is kept and the exception message, which may be null, goes to the
     * error flow; the finally clears the loading flag in every case.
     */
    fun fetchWatchFaces() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                _watchFaces.value = watchFaceHttpService.getWatchFaces()
            } catch (e: Exception) {
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun getWatchFaces(): StateFlow<List<WatchFace>> {
        return watchFaces
    }

    fun isLoading(): StateFlow<Boolean> {
        return isLoading
    }
    
    fun getError(): StateFlow<String?> {
        return error
    }

    fun getShowPromoDialog(): StateFlow<Boolean> {
        return showPromoDialog
    }

    fun getPromoPackage(): StateFlow<String?> {
        return promoPackage
    }
}
