package g3

/** Told how a load ended (see i3.i_2). */
interface c_2
