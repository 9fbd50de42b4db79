/*
 * Two LogPolicy values, DEBUG and RELEASE, usable wherever a LogPolicy is expected.
 */
package app.log

enum class LogLevel : LogPolicy { DEBUG, RELEASE }
