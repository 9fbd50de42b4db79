package pairs

typealias Pair2 = Pair
