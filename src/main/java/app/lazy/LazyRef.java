package app.lazy;

import kotlin.Lazy;

/** A value made on first read and kept (Kotlin's Lazy). */
public interface LazyRef extends Lazy<Object> {
}
