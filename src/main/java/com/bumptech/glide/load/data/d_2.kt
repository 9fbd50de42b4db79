package com.bumptech.glide.load.data

/** A data fetcher's callback: c on failure, h with the data. */
interface d_2<T> {
    fun c(e: Exception)

    fun h(data: T)
}
