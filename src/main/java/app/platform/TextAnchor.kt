/*
 * A single anchor value, TOP_LEFT, separate from app.parcel.TextAnchor.
 */
package app.platform

enum class TextAnchor { TOP_LEFT }
