package Yd

/** Told of the card account ranges that match the number typed so far. */
interface W0_2 {
    fun x(typeList: ArrayList<mc.b_2>, callBack: List<mc.b_2>)
}
