package com.ixmelia.raldafen.challenger.data

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The watch-side data the view models share; injected only, nothing reads it yet.
 */
@Singleton
class WearRepository @Inject constructor()
