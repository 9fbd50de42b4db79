package Td

/** What tapping a button does. */
class x_2(@JvmField val a: () -> Unit)
