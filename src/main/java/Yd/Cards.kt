/*
 * Pushes a model's Boolean flow into card views while a lifecycle owner is at least a given state.
 * CardCollector builds a suspend block around repeatOnLifecycle. That call starts collecting when
 * the state is reached, cancels when the owner falls below it and starts again when it returns.
 * Each collected value goes to the sink. The three subclasses differ only in that sink: a plain
 * view field, the multiline widget's brand view, or a private CardNumberEditText field set by
 * reflection. The model and the two view classes hold the connected account id.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package Yd

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A card field's model: g is the connected account cards are taken for (set by f(account)), and the
 * flow f tells whether the card entered may choose its network.
 */
class t0_2 : ViewModel() {
    @JvmField
    var g: String? = null

    @JvmField
    val f = MutableStateFlow(false)

    /**
     * Stores the account as given, null included; the flow f is separate and unchanged.
     */
    fun f(account: String?) {
        g = account
    }
}

/** A card input view: o is the connected account it takes cards for. */
class v_2 {
    @JvmField
    var o: String? = null
}

/** A card form view: B is the connected account it takes cards for. */
class S {
    @JvmField
    var B: String? = null

    @JvmField
    var cbcEligible = false
}

/** Collects a card model's network choice into a view while owner is at least state (a coroutine block). */
open class CardCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    sink: (Boolean) -> Unit,
) : (Any?, Any?) -> Any? {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, so running this block keeps the
     * calling coroutine busy until then.
     */
    private val body: suspend () -> Unit = { owner.repeatOnLifecycle(state) { flow.collect { sink(it) } } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as (Any?) -> Any?)(completion)
}

class O_2(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>, completion: Any?, view: S) :
    CardCollector(owner, state, flow, { view.cbcEligible = it })

class b0_2(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>, completion: Any?, widget: CardMultilineWidget) :
    CardCollector(owner, state, flow, { widget.cardBrandView.isCbcEligible = it })

/** The number field keeps whether the card may choose its network in a field of its own. */
private val cbcEligible = CardNumberEditText::class.java.getDeclaredField("isCbcEligible").apply { isAccessible = true }

/**
 * setBoolean writes the field through the reflected handle, which was made accessible when the
 * file was loaded.
 */
class l0_2(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>, completion: Any?, editText: CardNumberEditText) :
    CardCollector(owner, state, flow, { cbcEligible.setBoolean(editText, it) })
