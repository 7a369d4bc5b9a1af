package watch.raldafen.wear.marketplace.shared.data.di

/** The crypto price server; nothing in the tree calls it yet. */
interface CryptoHttpService
