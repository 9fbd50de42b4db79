/*
 * Names the steps a Stopwatch can time: Loading and Checkout.
 */
package app.core2

enum class TimerKey { Loading, Checkout }
