package jd

import yb.J0_2

/** An event about an item (kind 1: the item was turned on or off). */
data class m0_2(val item: J0_2, val kind: Int)
