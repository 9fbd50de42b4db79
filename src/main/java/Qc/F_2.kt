package Qc

typealias F_2 = Ja.c_2
