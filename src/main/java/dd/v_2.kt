package dd

typealias v_2 = Ja.c_2
