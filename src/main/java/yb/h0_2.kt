package yb

typealias h0_2 = Ja.c_2
