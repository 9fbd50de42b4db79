package Hb

typealias t_2 = Ja.c_2
