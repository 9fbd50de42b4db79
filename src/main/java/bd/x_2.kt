package bd

/** The content type of a lazy list's item. */
typealias x_2 = (Any?) -> Any?
