package K0

/** How far above its siblings a child is drawn (Compose's zIndex modifier). */
class o_2(@JvmField var n: Float)
