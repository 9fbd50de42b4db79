/*
 * Returns one value chosen by an integer id fixed at construction: beta flags, a false flag, the
 * first current locale, a shared dispatcher, a JSON configuration, or a new DefaultState for any
 * other id. Branches 0, 5 and the default build a new object on each get(), and branch 2 reads the
 * current locales each time.
 */
package app.di;

import api.BetaFlags;

import app.compose.elements.BuilderAction;

import app.core3.JsonConfigs;

import app.flutter.support.Checks;

import collections.CollectionHelpers;

import coroutines.DispatcherProvider;
import coroutines.SharedDispatcher;

import inject.ValueFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import locales.LocaleSource;

import usecases.DefaultState;

public final class SwitchingProvider implements ValueFactory {

    public final int id;

    public SwitchingProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new BetaFlags(0, CollectionHelpers.of("financial_connections_client_api_beta=v1"));
            case 1:
                return false;
            case 2: {
                LocaleSource localeList = LocaleSource.current();
                // An empty locale list becomes null, so the method returns null instead of reading
                // index 0; with two locales it returns the first.
                if (localeList.isEmpty()) {
                    localeList = null;
                }
                return localeList != null ? localeList.get(0) : null;
            }
            case 3: {
                // read for its class initialization
                CoroutineDispatcher dispatcher = DispatcherProvider.dispatcher;
                SharedDispatcher domainDispatcher = SharedDispatcher.INSTANCE;
                Checks.requireNotNull(domainDispatcher);
                return domainDispatcher;
            }
            case 4: {
                // read for its class initialization
                CoroutineDispatcher dispatcher = DispatcherProvider.dispatcher;
                SharedDispatcher mainDispatcher = SharedDispatcher.INSTANCE;
                Checks.requireNotNull(mainDispatcher);
                return mainDispatcher;
            }
            case 5:
                return JsonConfigs.buildJsonConfig(new BuilderAction(28));
            default:
                return new DefaultState();
        }
    }

    /**
     * The component argument is not read; id 6 matches no case, so get() falls to the default
     * branch and returns a new DefaultState.
     */
    public SwitchingProvider(SharedComponent component) {
        this.id = 6;
    }
}
