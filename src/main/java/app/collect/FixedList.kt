package app.collect

typealias FixedList<E> = com.google.common.collect.ImmutableList<E>

typealias FixedListBuilder<E> = com.google.common.collect.ImmutableList.Builder<E>
