package Q0

typealias f_2 = Ja.c_2
