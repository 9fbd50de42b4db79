package androidx.lifecycle

typealias W_2 = Observer<Any?>
