package K5

/** What a kind-14 adapter is made with. */
class f_2
