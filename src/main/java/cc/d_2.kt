package cc

typealias d_2 = Ja.c_2
