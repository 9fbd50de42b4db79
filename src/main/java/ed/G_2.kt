package ed

typealias G_2 = Ja.c_2
