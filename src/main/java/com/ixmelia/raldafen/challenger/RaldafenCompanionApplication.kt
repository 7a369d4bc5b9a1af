/*
 * Application class set up for Hilt injection that gives Coil the ImageLoader Hilt injected as the
 * loader for the whole app.
 */
package com.ixmelia.raldafen.challenger

import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class RaldafenCompanionApplication : Hilt_RaldafenCompanionApplication(), ImageLoaderFactory {
    @Inject
    lateinit var imageLoader: ImageLoader
    override fun newImageLoader(): ImageLoader {
        return imageLoader
    }
}
