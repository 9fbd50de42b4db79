package app.core3;

import java.util.concurrent.Future;

/** A future whose result is read once it is done. */
public interface ResultFuture extends Future<Object> {
}
