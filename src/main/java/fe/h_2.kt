package fe

typealias h_2 = Ja.c_2
