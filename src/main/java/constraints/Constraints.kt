/*
 * Declares a marker size constraint and a duration bound with min and max fields.
 */
package constraints

class SizeConstraint

class DurationConstraint(@JvmField val min: Long, @JvmField val max: Long)
