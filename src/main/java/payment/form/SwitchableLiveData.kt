/*
 * A MediatorLiveData whose single feeding source can be swapped through setSource, removing the
 * previous one first. getValue reads the current source directly, falling back to the initial
 * value before any source is set.
 */
package payment.form

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import support.TaskRunner

/**
 * Incorporates a [LiveData] as [MediatorLiveData]
 */
class SwitchableLiveData<T>(
    private val initialValue: T
) : MediatorLiveData<T>() {

    private val valueMapper: (T?) -> T? = { value -> value }
    private val defaultValue = initialValue
    private var currentSource: MutableLiveData<T>? = null

    fun setSource(liveDataSource: MutableLiveData<T>) {
        val source = currentSource

        if (source != null) {
            removeSource(source)
        }

        // currentSource is updated before the addSource block runs, so getValue reads the new
        // source right away.
        currentSource = liveDataSource
        TaskRunner.run {
            addSource(liveDataSource) { value ->
                setValue(value)
            }
        }
    }

    override fun getValue(): T? {
        val source = currentSource ?: return defaultValue
        val value = source.value
        return valueMapper(value)
    }
}
