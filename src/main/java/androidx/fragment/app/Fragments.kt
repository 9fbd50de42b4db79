package androidx.fragment.app

typealias I_2 = FragmentActivity
