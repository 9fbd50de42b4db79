package dc

typealias p_2 = Ja.c_2
