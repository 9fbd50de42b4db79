package Za

typealias k_2 = Ja.c_2
