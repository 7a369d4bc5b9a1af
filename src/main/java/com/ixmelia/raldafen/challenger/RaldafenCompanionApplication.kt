package com.ixmelia.raldafen.challenger

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class RaldafenCompanionApplication : Application(), ImageLoaderFactory {
    @Inject
    lateinit var imageLoader: ImageLoader
    /**
     * Returns the injected loader; calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun newImageLoader(): ImageLoader {
        return imageLoader
    }
}
