package if_

typealias d_2 = kotlinx.coroutines.CoroutineScope
