package De;

import app.lazy.LazyRef;

/** A lazily made value (Kotlin's Lazy under the renamed name). */
public interface h_2 extends LazyRef {
}
