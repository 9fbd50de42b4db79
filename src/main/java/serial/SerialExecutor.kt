package serial

typealias SerialExecutor = SerialQueue
