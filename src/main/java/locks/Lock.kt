package locks

typealias Lock = java.util.concurrent.locks.Lock
