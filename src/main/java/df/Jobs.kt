package df

typealias l0_2 = kotlinx.coroutines.Job

typealias F_2 = kotlinx.coroutines.Deferred<*>
