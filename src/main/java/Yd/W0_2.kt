/*
 * Listener given the matching account ranges as an ArrayList and as a List.
 */
package Yd

import com.stripe.android.model.AccountRange

/** Told of the card account ranges that match the number typed so far. */
interface W0_2 {
    fun x(typeList: ArrayList<AccountRange>, callBack: List<AccountRange>)
}
