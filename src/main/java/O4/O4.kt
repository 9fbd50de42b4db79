package O4


/** A parsed manifest held by a loadable. */
interface c_2
