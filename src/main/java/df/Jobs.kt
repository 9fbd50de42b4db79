package df

typealias l0_2 = kotlinx.coroutines.Job
