package ra

/** A listener that a card field registers with its account range service. */
interface b_2
