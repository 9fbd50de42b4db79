/*
 * Reads a Pair from the supplier on every invoke and returns one side chosen by id. Ids 0 and 2
 * return first; id 1 and any other id return second.
 */
package di.factory;

import functions.ActionHandler;

import pairs.Pair;

import java.util.function.Supplier;

public final class OptionProvider implements ActionHandler {
  public final Supplier provider;
  public final int id;

  public OptionProvider(final Supplier p, int id) {
    this.provider = p;
    this.id = id;
  }

  /**
   * Nothing is cached, so each call sees the supplier's current Pair. A non-Pair value throws
   * ClassCastException.
   */
  @Override
  public final Object invoke() {
    switch (id) {
      case 0 -> {
        return ((Pair) this.provider.get()).first;
      }
      case 1 -> {
        return ((Pair) this.provider.get()).second;
      }
      case 2 -> {
        return ((Pair) this.provider.get()).first;
      }
      default -> {
        return ((Pair) this.provider.get()).second;
      }
    }
  }
}
