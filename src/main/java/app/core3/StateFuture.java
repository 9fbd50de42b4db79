package app.core3;

import futures.SettableResult;

/** A settable future that callbacks read the state of directly. */
public class StateFuture extends SettableResult implements ResultFuture {
}
