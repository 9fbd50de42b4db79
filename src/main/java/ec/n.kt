package ec

typealias n = Ja.c_2
