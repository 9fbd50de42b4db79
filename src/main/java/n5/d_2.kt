package n5

/** A clock or store that a k5.s_2 is made with. */
interface d_2
