/*
 * Builds a result on each get, where source means something different per id. Id 0 treats source
 * as ComponentA and creates a DispatcherA with mode 2. Id 1 treats it as a TaskHolder and returns
 * the Worker from its primary provider. Any other id wraps the inner ValueHolder of a ValueHolder.
 */
package di.factory;

import app.compat.TaskHolder;

import dispatch.DispatcherA;

import holders.ValueHolder;

import inject.Provider;

import work.Worker;

import wrappers.HolderWrapper;

public final class SwitchingProviderB implements Provider {
  public final Object source;
  public final int id;

  public SwitchingProviderB(Object source, int id) {
    this.id = id;
    this.source = source;
  }

  @Override
  public final Object get() {
    return switch (id) {
      case 0 -> new DispatcherA(((ComponentA) source).self, 2);
      case 1 -> {
        Worker worker = (Worker) ((Provider) ((TaskHolder) source).primary).get();
        // A null Worker from the provider is rejected with NullPointerException rather than
        // returned to the caller.
        if (worker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        yield worker;
      }
      default -> new HolderWrapper((ValueHolder) ((ValueHolder) source).inner);
    };
  }
}
