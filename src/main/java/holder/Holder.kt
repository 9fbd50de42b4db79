package holder

/** A holder that stands for itself. */
class Holder
