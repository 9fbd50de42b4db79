/*
 * Tracks which sounds of a SoundPool are ready: the listener adds a sample id to the wrapper's
 * loaded set when SoundPool reports status 0.
 */
package app.soundpool

import android.media.SoundPool

/** A SoundPool and the sounds it has loaded, by sound id. */
class SoundPoolWrapper(@JvmField val pool: SoundPool) {
    @JvmField
    val loaded = HashSet<Int>()
}

/** Marks each sound of the pool as loaded once SoundPool has loaded it. */
class LoadCompleteListener(private val owner: Any, private val wrapper: SoundPoolWrapper) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        // Failed loads never enter the set.
        if (status == 0) wrapper.loaded.add(sampleId)
    }
}
