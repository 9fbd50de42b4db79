/*
 * Builds a fixed object graph entirely in the constructor, from the application, saved state,
 * lifecycle owner, task holder, launch arguments and config arguments. Shared providers come
 * first: logger, dispatcher, JSON config, state, API client, repositories and coordinator. These
 * are then bundled into per-screen dependency objects, and each screen's factory is kept as an
 * Instance field. Each statement reads only values assigned above it, so any reordering must keep
 * every input ahead of its users.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.compat.TaskHolder;
import app.dordevik.internal.InternalFactory;

import args.ArgumentBundle;

import auth.BinaryFactory;
import auth.ContextFactory;

import client.ClientFactory;

import common.DependencySet;

import component.HolderFactory;

import config.ConfigArgs;

import confirmation.ConfirmationFactory;

import data.RepositoryFactory;

import details.DetailsDependencies;
import details.DetailsFactory;

import dispatch.AggregateFactory;
import dispatch.MultiFactory;

import entry.EntryFactory;

import events.EventFactory;

import extras.ExtraBundle;

import flow.pane.SessionHolder;

import flows.FlowFactory;

import graph.QuadFactory;

import grouping.DependencyGroup;

import holder.FieldBundle;

import host.LifecycleHost;

import inject.Dependency;
import inject.Instance;
import inject.Scoped;
import inject.ValueFactory;

import launch.ControllerFactory;
import launch.LaunchArgs;

import linking.LinkingDependencies;
import linking.LinkingFactory;

import manual.ManualFactory;

import mapping.DerivedFactory;

import modules.ModuleBundle;

import notice.NoticeFactory;

import overview.OverviewFactory;

import params.ParameterGroup;

import payment2.StateHolder;

import picker.PickerFactory;

import progress.ProgressFactory;

import prompt.PromptFactory;

import result.ResultFactory;

import review.ReviewFactory;

import search.SearchFactory;

import selection.SelectionFactory;

import shared.DependencyList;

import sources.SourceFactory;

import status.StatusFactory;

import summary.SummaryFactory;

import support.DependencyBundle;

import usecases.DefaultFactory;
import usecases.UseCaseFactory;

import warning.WarningFactory;

import wiring.ChainedFactory;
import wiring.PairFactory;
import wiring.SingleFactory;
import wiring.TripleFactory;
import wiring.WrappingFactory;

/**
 * Dependency graph that wires the providers and factories of this component together.
 */
public final class AppComponent {

    public final Application application;
    public final Dependency loggerProvider;
    public final Instance applicationInstance;
    public final Dependency applicationServiceProvider;
    public final Instance componentInstance;
    public final Instance androidAppInstance;
    public final Dependency defaultsProvider;
    public final Dependency dispatcherBoundProvider;
    public final QuadFactory coreServiceFactory;
    public final Dependency betasProvider;
    public final Dependency apiOptionsProvider;
    public final SingleFactory androidAppFactory;
    public final Dependency androidAppProvider;
    public final Instance launchArgsInstance;
    public final SingleFactory launchArgsFactory;
    public final Instance configInstance;
    public final Dependency configProvider;
    public final Dependency configPairProvider;
    public final Dependency stateProvider;
    public final Dependency localeProvider;
    public final Dependency apiClientProvider;
    public final Dependency applicationInfoProvider;
    public final RepositoryFactory primaryRepositoryFactory;
    public final Dependency contextProvider;
    public final Dependency coordinatorProvider;
    public final BinaryFactory coordinatorFactory;
    public final SingleFactory applicationFactory;
    public final Dependency requestProvider;
    public final TripleFactory requestFactory;
    public final Dependency betasDispatcherProvider;
    public final CombinedFactory combinedFactory;
    public final SingleFactory launchArgsDerivedFactory;
    public final Dependency aggregateProvider;
    public final QuadFactory aggregateFactory;
    public final Dependency internalProvider;
    public final Dependency controllerProvider;
    public final PairFactory apiClientFactory;
    public final TripleFactory coordinatorTripleFactory;
    public final Dependency eventSourceProvider;
    public final Dependency eventTargetProvider;
    public final EventFactory eventFactory;
    public final Instance overviewFactory;
    public final RepositoryFactory secondaryRepositoryFactory;
    public final DerivedFactory combinedDerivedFactory;
    public final DerivedFactory combinedAlternateFactory;
    public final Dependency flowSourceProvider;
    public final FlowFactory flowFactory;
    public final DerivedFactory apiClientDerivedFactory;
    public final Instance selectionFactory;
    public final Dependency stateLoggerProvider;
    public final Dependency sharedStateProvider;
    public final Dependency multiSourceProvider;
    public final Dependency secondaryStateProvider;
    public final DerivedFactory secondaryStateFactory;
    public final UseCaseFactory useCaseFactory;
    public final Instance reviewFactory;
    public final SourceFactory sourceFactory;
    public final DerivedFactory multiSourceDerivedFactory;
    public final Instance searchFactory;
    public final Instance pickerFactory;
    public final Instance linkingFactory;
    public final PairFactory multiSourcePairFactory;
    public final Instance statusFactory;
    public final Instance resultFactory;
    public final Instance noticeFactory;
    public final Instance detailsFactory;
    public final Instance summaryFactory;
    public final Instance promptFactory;
    public final QuadFactory chainedQuadFactory;
    public final PairFactory configAggregateFactory;
    public final Instance progressFactory;
    public final Instance stateHolder;
    public final DerivedFactory aggregateDerivedFactory;
    public final PairFactory configClientFactory;
    public final DerivedFactory aggregateAlternateFactory;
    public final Instance entryFactory;
    public final Instance sessionHolder;
    public final PairFactory multiSourceConfigFactory;
    public final RepositoryFactory sharedStateRepositoryFactory;
    public final Instance manualFactory;
    public final Instance confirmationFactory;
    public final Instance warningFactory;

    /**
     * Of the six arguments, kDataSource, lifecycleOwner, androidApp, settingsSource and
     * configSource are each read in exactly one statement, while application is both stored
     * directly and wrapped as applicationInstance.
     */
    public AppComponent(
            TaskHolder kDataSource,
            LifecycleHost lifecycleOwner,
            SavedStateHandle androidApp,
            Application application,
            LaunchArgs settingsSource,
            ConfigArgs configSource
    ) {
        this.application = application;
        // flagProvider is SwitchingProvider id 1 wrapped in Scoped.of; that id's get() returns
        // false, and loggerProvider is derived from it and then passed to many factories below.
        Dependency flagProvider = Scoped.of(ProviderIds.secondProvider);
        this.loggerProvider = Scoped.of(new DerivedFactory(flagProvider, 16));
        this.applicationInstance = Instance.of(application);
        this.applicationServiceProvider = Scoped.of(new SingleFactory(this.applicationInstance, 25));
        // Wraps this component itself while construction is still running; the wrapper is later
        // handed to ControllerFactory.
        this.componentInstance = Instance.of(this);
        this.androidAppInstance = Instance.of(androidApp);
        this.defaultsProvider = Scoped.of(DefaultFactory.INSTANCE);
        // Id 3's get() returns SharedDispatcher.INSTANCE; the bound provider pairs that dispatcher
        // with the logger and is reused by the context service and the betas dispatcher.
        Dependency dispatcherProvider = Scoped.of(ProviderIds.fourthProvider);
        this.dispatcherBoundProvider = Scoped.of(new BinaryFactory(dispatcherProvider, this.loggerProvider, 8));
        // Id 5 builds a JSON configuration; jsonProvider feeds both jsonFactory and
        // coreServiceFactory directly.
        Dependency jsonProvider = Scoped.of(ProviderIds.sixthProvider);
        Dependency logger = this.loggerProvider;
        BinaryFactory jsonFactory = new BinaryFactory(jsonProvider, logger, 5);
        // coreServiceFactory is left unscoped and shared by the API client, request, combined and
        // multi-source factories below.
        this.coreServiceFactory = new QuadFactory(this.dispatcherBoundProvider, jsonFactory, jsonProvider, logger, 1);
        // Id 0 yields the beta flags, which both apiOptionsProvider and betasDispatcherProvider
        // read.
        this.betasProvider = Scoped.of(ProviderIds.firstProvider);
        this.apiOptionsProvider = Scoped.of(new DerivedFactory(this.betasProvider, 17));
        this.androidAppFactory = new SingleFactory(this.androidAppInstance, 6);
        this.androidAppProvider = Scoped.of(this.androidAppFactory);
        this.launchArgsInstance = Instance.of(settingsSource);
        this.launchArgsFactory = new SingleFactory(this.launchArgsInstance, 28);
        this.configInstance = Instance.of(configSource);
        this.configProvider = Scoped.of(new SingleFactory(this.configInstance, 22));
        // Takes the same config input as configProvider and differs only in its integer argument;
        // the two are joined into configPairProvider.
        Dependency configAlternateProvider = Scoped.of(new SingleFactory(this.configInstance, 23));
        this.configPairProvider = Scoped.of(new BinaryFactory(this.configProvider, configAlternateProvider, 9));
        // State combines saved state, launch arguments and the config pair, so all three must
        // exist first; it then feeds the API client, request, combined-state and multi-source
        // factories.
        this.stateProvider = Scoped.of(new TripleFactory(this.androidAppProvider, this.launchArgsFactory, this.configPairProvider, 1));
        // Id 2 returns the first current locale, or null when the locale list is empty.
        this.localeProvider = Scoped.of(ProviderIds.thirdProvider);
        // lifecycleOwner is the only constructor argument wrapped with ofNullable instead of of.
        Instance lifecycleInstance = Instance.ofNullable(lifecycleOwner);
        this.apiClientProvider = Scoped.of(new ClientFactory(this.coreServiceFactory, this.apiOptionsProvider, this.stateProvider, this.localeProvider, this.loggerProvider, lifecycleInstance));
        this.applicationInfoProvider = Scoped.of(new SingleFactory(this.applicationInstance, 21));
        // Left unscoped and read by many later bundles; secondaryRepositoryFactory takes the same
        // inputs and differs only in its integer argument.
        this.primaryRepositoryFactory = new RepositoryFactory(this.apiClientProvider, this.configInstance, this.applicationInfoProvider, 3);
        this.contextProvider = Scoped.of(new ContextFactory(this.applicationInstance));
        Dependency repositoryProvider = Scoped.of(new WrappingFactory(this.primaryRepositoryFactory, 13));
        // The coordinator depends on this context service, which needs the application,
        // dispatcher, logger, context and a scoped wrap of the primary repository, so all of those
        // must precede it.
        Dependency contextServiceProvider = Scoped.of(new MultiFactory(this.applicationInstance, this.dispatcherBoundProvider, this.loggerProvider, this.contextProvider, repositoryProvider, 1));
        this.coordinatorProvider = Scoped.of(new MultiFactory(this.applicationInstance, this.primaryRepositoryFactory, this.localeProvider, this.configInstance, contextServiceProvider));
        this.coordinatorFactory = new BinaryFactory(this.loggerProvider, this.coordinatorProvider, 2);
        // The third SingleFactory over applicationInstance, with its own integer argument, and
        // unlike applicationInfoProvider it is not wrapped in Scoped.of.
        this.applicationFactory = new SingleFactory(this.applicationInstance, 26);
        // The (Object) cast only steers which QuadFactory constructor overload the compiler picks;
        // the request chain reuses core service, state and API options.
        QuadFactory requestQuadFactory = new QuadFactory((Object) this.coreServiceFactory, this.stateProvider, (Dependency) this.applicationFactory, this.apiOptionsProvider, 2);
        this.requestProvider = Scoped.of(new WrappingFactory(requestQuadFactory, 11));
        DerivedFactory requestDerivedFactory = new DerivedFactory(this.requestProvider, 20);
        // requestProvider enters twice, once directly and once through a DerivedFactory over
        // itself.
        this.requestFactory = new TripleFactory(this.requestProvider, (Dependency) requestDerivedFactory, (ValueFactory) this.configInstance, 9);
        this.betasDispatcherProvider = Scoped.of(new BinaryFactory(this.betasProvider, this.dispatcherBoundProvider, 7));
        this.combinedFactory = new CombinedFactory(this.coreServiceFactory, this.configPairProvider, this.apiOptionsProvider, 0);
        // A second Scoped wrapper over androidAppFactory, a separate object from
        // androidAppProvider, passed only to AggregateFactory.
        Dependency androidAppScopedProvider = Scoped.of(this.androidAppFactory);
        // Uses the same launch-arguments instance as launchArgsFactory with another integer; both
        // stay unscoped and both reach the aggregate wiring.
        this.launchArgsDerivedFactory = new SingleFactory(this.launchArgsInstance, 24);
        // The aggregate provider draws on nine inputs built above; the progress, entry, session
        // and confirmation wiring read it through aggregateProvider or its derived views.
        this.aggregateProvider = Scoped.of(new AggregateFactory(this.betasDispatcherProvider, this.stateProvider, this.combinedFactory, androidAppScopedProvider, this.localeProvider, this.loggerProvider, this.launchArgsFactory, this.applicationFactory, this.launchArgsDerivedFactory));
        this.aggregateFactory = new QuadFactory(this.aggregateProvider, this.requestProvider, this.androidAppProvider, this.launchArgsDerivedFactory, 7);
        this.internalProvider = Scoped.of(InternalFactory.INSTANCE);
        // ControllerFactory takes eleven inputs, this component included, so it must come after
        // every one of them.
        this.controllerProvider = Scoped.of(new ControllerFactory(this.componentInstance, this.androidAppInstance, this.defaultsProvider, this.coordinatorFactory, this.requestFactory, this.aggregateFactory, this.coordinatorProvider, this.loggerProvider, this.internalProvider, this.applicationInfoProvider, this.launchArgsInstance));
        this.apiClientFactory = new PairFactory(this.apiClientProvider, this.configInstance, 6);
        this.coordinatorTripleFactory = new TripleFactory(this.coordinatorFactory, this.coordinatorProvider, this.loggerProvider, 2);
        // Event source and target both read the saved state and differ only in their integer
        // arguments; eventFactory joins them with the internal provider.
        this.eventSourceProvider = Scoped.of(new SingleFactory(this.androidAppInstance, 5));
        this.eventTargetProvider = Scoped.of(new SingleFactory(this.androidAppInstance, 3));
        Dependency internal = this.internalProvider;
        this.eventFactory = new EventFactory(internal, this.eventSourceProvider, this.eventTargetProvider, 2);
        // From here each screen follows one pattern: build a bundle of shared providers, pass it
        // to the screen's factory, and store that factory as an Instance rather than a Scoped
        // provider.
        DependencyBundle overviewDependencies = new DependencyBundle(this.defaultsProvider, this.apiClientFactory, this.primaryRepositoryFactory, internal, this.coordinatorProvider, this.coordinatorTripleFactory, this.loggerProvider, this.eventFactory, 2);
        this.overviewFactory = Instance.of(new OverviewFactory(overviewDependencies));
        this.secondaryRepositoryFactory = new RepositoryFactory(this.apiClientProvider, this.configInstance, this.applicationInfoProvider, 5);
        // Like combinedFactory, but fed stateProvider instead of configPairProvider and wrapped in
        // Scoped.of; two DerivedFactory views with different integers read it.
        Dependency combinedProvider = Scoped.of(new CombinedFactory(this.coreServiceFactory, this.stateProvider, this.apiOptionsProvider, 1));
        this.combinedDerivedFactory = new DerivedFactory(combinedProvider, 22);
        this.combinedAlternateFactory = new DerivedFactory(combinedProvider, 19);
        this.flowSourceProvider = Scoped.of(new SingleFactory(this.androidAppInstance, 4));
        Dependency coordinator = this.coordinatorProvider;
        Dependency defaults = this.defaultsProvider;
        Dependency sharedLogger = this.loggerProvider;
        Dependency sharedInternal = this.internalProvider;
        this.flowFactory = new FlowFactory(this.flowSourceProvider, coordinator, defaults, sharedLogger, sharedInternal, 2);
        this.apiClientDerivedFactory = new DerivedFactory(this.apiClientProvider, 25);
        // Selection reads both repository factories, the two combined views and the flow factory,
        // so flowFactory must be built before this bundle.
        DependencySet selectionDependencies = new DependencySet(this.configInstance, this.secondaryRepositoryFactory, this.primaryRepositoryFactory, this.combinedDerivedFactory, this.combinedAlternateFactory, coordinator, this.flowFactory, sharedInternal, this.apiClientDerivedFactory, sharedLogger, defaults);
        this.selectionFactory = Instance.of(new SelectionFactory(selectionDependencies));
        this.stateLoggerProvider = Scoped.of(new PairFactory(this.androidAppInstance, this.loggerProvider, 1));
        this.sharedStateProvider = Scoped.of(new SingleFactory(this.androidAppInstance, 7));
        // Feeds use cases, review, source, status, result, progress, session, confirmation and
        // manual wiring, directly or through pair, derived and repository factories.
        this.multiSourceProvider = Scoped.of(new MultiFactory(this.coreServiceFactory, this.stateProvider, this.apiOptionsProvider, this.loggerProvider, this.androidAppInstance));
        // Takes the same inputs as stateLoggerProvider and differs only in its integer argument.
        this.secondaryStateProvider = Scoped.of(new PairFactory(this.androidAppInstance, this.loggerProvider, 2));
        this.secondaryStateFactory = new DerivedFactory(this.secondaryStateProvider, 21);
        Instance config = this.configInstance;
        Dependency multiSource = this.multiSourceProvider;
        this.useCaseFactory = new UseCaseFactory(this.localeProvider, config, this.stateLoggerProvider, this.sharedStateProvider, this.apiClientProvider, multiSource, this.secondaryStateFactory);
        // Two pair factories over identical inputs that differ only in their integer argument, and
        // both go into the review bundle.
        PairFactory reviewPairFactory = new PairFactory(multiSource, config, 16);
        PairFactory reviewAlternateFactory = new PairFactory(multiSource, config, 13);
        DependencySet reviewDependencies = new DependencySet(this.defaultsProvider, this.coordinatorProvider, this.androidAppProvider, this.useCaseFactory, reviewPairFactory, this.primaryRepositoryFactory, this.internalProvider, this.coordinatorTripleFactory, this.loggerProvider, reviewAlternateFactory, this.eventFactory);
        this.reviewFactory = Instance.of(new ReviewFactory(reviewDependencies));
        Dependency multiSourceShared = this.multiSourceProvider;
        this.sourceFactory = new SourceFactory(multiSourceShared, this.androidAppProvider, this.stateLoggerProvider, this.configInstance, 1);
        this.multiSourceDerivedFactory = new DerivedFactory(multiSourceShared, 24);
        DependencyBundle searchDependencies = new DependencyBundle(this.defaultsProvider, this.sourceFactory, this.sharedStateProvider, this.multiSourceDerivedFactory, this.coordinatorProvider, this.primaryRepositoryFactory, this.internalProvider, this.loggerProvider, 5);
        this.searchFactory = Instance.of(new SearchFactory(searchDependencies));
        DependencyGroup pickerDependencies = new DependencyGroup(this.primaryRepositoryFactory, this.sharedStateProvider, this.coordinatorProvider, this.defaultsProvider);
        this.pickerFactory = Instance.of(new PickerFactory(pickerDependencies));
        Dependency linkingDefaults = this.defaultsProvider;
        Dependency linkingClient = this.apiClientProvider;
        Instance linkingConfig = this.configInstance;
        // Three local repository factories from identical inputs that differ only in the last
        // argument; with the locals below they fill the eighteen arguments of LinkingDependencies.
        RepositoryFactory clientRepositoryFactory = new RepositoryFactory(linkingDefaults, linkingClient, linkingConfig, 2);
        RepositoryFactory clientLookupFactory = new RepositoryFactory(linkingDefaults, linkingClient, linkingConfig, 1);
        RepositoryFactory clientStateFactory = new RepositoryFactory(linkingDefaults, linkingClient, linkingConfig, 7);
        Dependency linkingLogger = this.loggerProvider;
        RepositoryFactory loggerRepositoryFactory = new RepositoryFactory(linkingClient, linkingLogger, linkingConfig, 4);
        SingleFactory applicationScopedFactory = new SingleFactory(this.applicationInstance, 20);
        PairFactory requestConfigFactory = new PairFactory(this.requestProvider, linkingConfig, 14);
        Dependency linkingInfo = this.applicationInfoProvider;
        RepositoryFactory infoRepositoryFactory = new RepositoryFactory(linkingClient, linkingConfig, linkingInfo, 6);
        LinkingDependencies linkingDependencies = new LinkingDependencies(clientRepositoryFactory, this.secondaryRepositoryFactory, clientLookupFactory, clientStateFactory, this.coordinatorProvider, linkingInfo, this.coordinatorFactory, loggerRepositoryFactory, this.primaryRepositoryFactory, applicationScopedFactory, this.flowFactory, this.internalProvider, requestConfigFactory, linkingLogger, this.eventFactory, this.secondaryStateProvider, infoRepositoryFactory, linkingDefaults);
        this.linkingFactory = Instance.of(new LinkingFactory(linkingDependencies));
        // Kept as a field because the status, result, progress, session and confirmation wiring
        // all reuse it.
        this.multiSourcePairFactory = new PairFactory(this.multiSourceProvider, this.configInstance, 9);
        ParameterGroup statusParameters = new ParameterGroup(this.multiSourcePairFactory, this.primaryRepositoryFactory, this.sharedStateProvider, this.coordinatorProvider, this.loggerProvider, this.defaultsProvider);
        this.statusFactory = Instance.of(new StatusFactory(statusParameters));
        // FieldBundle is filled field by field rather than through a constructor, so a new
        // dependency needs its own assignment here.
        FieldBundle resultDependencies = new FieldBundle();
        resultDependencies.defaults = this.defaultsProvider;
        resultDependencies.sharedState = this.sharedStateProvider;
        resultDependencies.source = this.sourceFactory;
        resultDependencies.coordinator = this.coordinatorProvider;
        resultDependencies.pairSource = this.multiSourcePairFactory;
        resultDependencies.internal = this.internalProvider;
        resultDependencies.repository = this.primaryRepositoryFactory;
        resultDependencies.logger = this.loggerProvider;
        resultDependencies.stateFactory = this.secondaryStateFactory;
        this.resultFactory = Instance.of(new ResultFactory(resultDependencies));
        PairFactory noticeConfigFactory = new PairFactory(this.apiClientProvider, this.configInstance, 10);
        ModuleBundle noticeDependencies = new ModuleBundle(noticeConfigFactory, this.defaultsProvider, this.coordinatorProvider, this.internalProvider, this.loggerProvider, 18);
        this.noticeFactory = Instance.of(new NoticeFactory(noticeDependencies));
        DetailsDependencies detailsDependencies = new DetailsDependencies(this.defaultsProvider, this.primaryRepositoryFactory, this.flowSourceProvider, this.coordinatorProvider, this.internalProvider, this.loggerProvider);
        this.detailsFactory = Instance.of(new DetailsFactory(detailsDependencies));
        Dependency summaryDefaults = this.defaultsProvider;
        // Has the same shape as the details bundle, but defaultsProvider fills the third slot
        // where details passes flowSourceProvider.
        DetailsDependencies summaryDependencies = new DetailsDependencies(summaryDefaults, this.primaryRepositoryFactory, summaryDefaults, this.coordinatorProvider, this.internalProvider, this.loggerProvider);
        this.summaryFactory = Instance.of(new SummaryFactory(summaryDependencies));
        DependencyGroup promptDependencies = new DependencyGroup(this.defaultsProvider, this.internalProvider, this.eventSourceProvider, this.coordinatorTripleFactory);
        this.promptFactory = Instance.of(new PromptFactory(promptDependencies));
        // kDataSource enters the graph only here; the chained factory links it with the
        // coordinator and is shared across the progress wiring.
        HolderFactory holderFactory = new HolderFactory(kDataSource, 1);
        Dependency progressCoordinator = this.coordinatorProvider;
        ChainedFactory chainedFactory = new ChainedFactory(holderFactory, progressCoordinator, 11);
        Dependency progressAggregate = this.aggregateProvider;
        Instance progressConfig = this.configInstance;
        // This QuadFactory call, unlike the others, has no trailing integer, so a different
        // constructor is chosen.
        this.chainedQuadFactory = new QuadFactory(this.applicationInstance, chainedFactory, progressAggregate, progressConfig);
        this.configAggregateFactory = new PairFactory(progressConfig, progressAggregate, 15);
        RepositoryFactory progressRepository = this.primaryRepositoryFactory;
        Dependency progressInternal = this.internalProvider;
        Dependency progressInfo;
        FlowFactory progressFlow;
        // progressInfo and progressFlow are declared without values and assigned inside this
        // argument list, which Java evaluates left to right, so both are set before the progress
        // bundle reads them.
        UseCaseFactory progressUseCases = new UseCaseFactory(progressAggregate, this.configAggregateFactory, chainedFactory, progressRepository, progressInternal, progressInfo = this.applicationInfoProvider, progressFlow = this.flowFactory);
        Dependency progressLogger;
        // progressLogger is likewise assigned inside the arguments, and the progress bundle two
        // statements later relies on that assignment.
        AggregateFactory progressAggregateFactory = new AggregateFactory(progressAggregate, progressRepository, this.multiSourcePairFactory, chainedFactory, this.useCaseFactory, progressCoordinator, progressInternal, progressInfo, progressLogger = this.loggerProvider);
        TripleFactory progressTripleFactory = new TripleFactory((Dependency) this.launchArgsFactory, (Dependency) progressUseCases, (ValueFactory) progressAggregateFactory, 8);
        DependencySet progressDependencies = new DependencySet(this.defaultsProvider, this.chainedQuadFactory, this.coordinatorFactory, progressCoordinator, progressRepository, progressInternal, progressLogger, this.eventFactory, progressTripleFactory, this.launchArgsDerivedFactory, progressFlow);
        this.progressFactory = Instance.of(new ProgressFactory(progressDependencies));
        PairFactory stateConfigFactory = new PairFactory(this.configInstance, this.apiClientProvider, 7);
        ArgumentBundle stateArguments = new ArgumentBundle(this.defaultsProvider, this.coordinatorProvider, this.flowFactory, this.primaryRepositoryFactory, stateConfigFactory, this.internalProvider, this.chainedQuadFactory);
        this.stateHolder = Instance.of(new StateHolder(stateArguments));
        Dependency entryAggregate = this.aggregateProvider;
        // Two derived views over the aggregate provider with different integer arguments; entry,
        // session and confirmation each take both.
        this.aggregateDerivedFactory = new DerivedFactory(entryAggregate, 18);
        this.configClientFactory = new PairFactory(this.configInstance, this.apiClientProvider, 12);
        this.aggregateAlternateFactory = new DerivedFactory(entryAggregate, 23);
        DependencyList entryDependencies = new DependencyList(this.defaultsProvider, this.primaryRepositoryFactory, this.aggregateDerivedFactory, this.configClientFactory, this.internalProvider, this.coordinatorProvider, this.aggregateAlternateFactory, this.loggerProvider, this.launchArgsFactory, this.configAggregateFactory, this.androidAppProvider, this.flowFactory);
        this.entryFactory = Instance.of(new EntryFactory(entryDependencies));
        DependencyList sessionDependencies = new DependencyList(this.defaultsProvider, this.coordinatorProvider, this.androidAppProvider, this.aggregateAlternateFactory, this.primaryRepositoryFactory, this.aggregateDerivedFactory, this.stateLoggerProvider, this.configClientFactory, this.multiSourcePairFactory, this.useCaseFactory, this.internalProvider, this.loggerProvider);
        this.sessionHolder = Instance.of(new SessionHolder(sessionDependencies));
        Dependency manualSource = this.multiSourceProvider;
        Instance manualConfig = this.configInstance;
        this.multiSourceConfigFactory = new PairFactory(manualSource, manualConfig, 8);
        // The only RepositoryFactory built with three arguments, shared by the manual and
        // confirmation bundles.
        this.sharedStateRepositoryFactory = new RepositoryFactory(manualConfig, this.sharedStateProvider, manualSource);
        DependencyList manualDependencies = new DependencyList(this.defaultsProvider, this.coordinatorProvider, this.androidAppProvider, this.coordinatorTripleFactory, this.multiSourceConfigFactory, this.sharedStateRepositoryFactory, this.multiSourceDerivedFactory, this.primaryRepositoryFactory, this.internalProvider, this.loggerProvider, this.apiClientFactory, this.eventFactory);
        this.manualFactory = Instance.of(new ManualFactory(manualDependencies));
        PairFactory confirmationConfigFactory = new PairFactory(this.configInstance, this.apiClientProvider, 11);
        DependencySet confirmationDependencies = new DependencySet(this.defaultsProvider, this.coordinatorProvider, this.primaryRepositoryFactory, this.aggregateAlternateFactory, this.androidAppProvider, this.aggregateDerivedFactory, this.sharedStateRepositoryFactory, this.multiSourcePairFactory, confirmationConfigFactory, this.internalProvider, this.loggerProvider);
        this.confirmationFactory = Instance.of(new ConfirmationFactory(confirmationDependencies));
        // The last screen factory; warning reads the event target, the secondary state and the
        // derived API client view.
        ExtraBundle warningDependencies = new ExtraBundle(this.defaultsProvider, this.eventTargetProvider, this.secondaryStateProvider, this.internalProvider, this.coordinatorProvider, this.apiClientDerivedFactory, this.loggerProvider);
        this.warningFactory = Instance.of(new WarningFactory(warningDependencies));
    }
}
