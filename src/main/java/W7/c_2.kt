package W7

/** A value that a P.a_2 function gives. */
interface c_2
