package Wc

/** A form field's identifier. */
typealias b_2 = Nd.W_2
