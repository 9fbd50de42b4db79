/*
 * Wires a fixed graph of providers in its constructor. The inputs are a calendar style, scene
 * labels, a config holder, two Application instances, a saved state handle and a view-model
 * factory set. Shared nodes are built once and reused by later ones: applicationProvider,
 * applicationDelegate, labelsProvider, resultHolder and configProvider. Each node is created only
 * after every node it takes as an argument, so reordering the statements would pass null fields
 * into constructors.
 */
package di.factory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.compat.CalendarItemStyle;

import common.SceneLabels;

import configs.ConfigHolder;

import containers.Container;

import delegates.Delegate;

import factories.ProviderF;

import inject.InstanceProvider;
import inject.Provider;
import inject.Providers;

import loaders.ProviderE;

import providers.ProviderA;
import providers.ProviderB;

import results.ResultHolder;

import services.ServiceFactory;

import tags.Tag;

import java.util.Set;

public final class ComponentA {
	/**
	 * Exposes the component itself so that SwitchingProviderB case 0 can pass it into DispatcherA.
	 */
	public final ComponentA self = this;

	public final Provider tagProvider;

	public final Provider configProvider;

	public final Provider labelsProvider;

	public final ResultHolder resultHolder;

	public final InstanceProvider applicationProvider;

	public final Delegate applicationDelegate;

	public final IndexedFactory indexedFactory;

	public final InstanceProvider setProvider;

	public final Container container;

	public final Provider config3Provider;

	public final Provider factoryProvider;

	public final ServiceFactory serviceFactory;

	public final ResultHolder combinedResultHolder;

	public final Provider loaderProvider;

	public final Provider delegateProvider;

	public final Provider stateProvider;

	public final InstanceProvider secondApplicationProvider;

	public final IndexedFactory secondIndexedFactory;

	public final Provider configHolderProvider;

	public ComponentA(CalendarItemStyle calendarItemStyle, SceneLabels sceneLabels, ConfigHolder configHolder,
			Application context2, Application context3, SavedStateHandle ownerSession, Set vMFactoryElements) {
		// The tag is built from the caller's calendar style. ComponentB uses the shared CONFIG_7
		// constant in the matching ProviderF slot instead.
		this.tagProvider = Providers.of(new Tag(calendarItemStyle));

		Provider config4Provider = Providers.of(ConstantsHolder.CONFIG_4);

		this.configProvider = Providers.of(new ProviderA(configHolder, config4Provider, 3));

		this.labelsProvider = Providers.of(new ProviderB(sceneLabels, 4));

		// Feeds factoryProvider, serviceFactory and combinedResultHolder, so it must exist before
		// all three.
		this.resultHolder = new ResultHolder(configProvider, labelsProvider, 0);

		this.applicationProvider = InstanceProvider.of(context2);

		this.applicationDelegate = new Delegate(applicationProvider, 13);

		this.indexedFactory = new IndexedFactory(applicationDelegate, 0);

		// The caller's view-model factory set fills the slot in Container, ServiceFactory and
		// ProviderE where ComponentB passes CONFIG_8.
		this.setProvider = InstanceProvider.of(vMFactoryElements);

		this.container = new Container(applicationProvider, indexedFactory, setProvider, 1);

		this.config3Provider = Providers.of(ConstantsHolder.CONFIG_3);

		this.factoryProvider = Providers.of(new ProviderF(tagProvider, resultHolder, container, config3Provider, labelsProvider, 1));

		this.serviceFactory = new ServiceFactory(applicationProvider, indexedFactory, labelsProvider, setProvider, container, resultHolder, configProvider, 1);

		// Reuses the shared applicationDelegate. This node is kept local and reaches the graph
		// only through combinedResultHolder.
		ProviderA applicationProviderA = new ProviderA(applicationProvider, applicationDelegate, 9);

		this.combinedResultHolder = new ResultHolder(resultHolder, applicationProviderA, 1);

		this.loaderProvider = Providers.of(new ProviderE(serviceFactory, applicationDelegate, configProvider, combinedResultHolder, labelsProvider, setProvider));

		// Passing this before the constructor finishes is workable because get() with id 0 reads
		// only self, which the field initializer sets before the constructor body runs. The result
		// is wrapped twice, in Delegate 5 and then Delegate 7.
		SwitchingProviderB switchingProvider = new SwitchingProviderB(this, 0);

		Provider switchingDelegateProvider = Providers.of(new Delegate(switchingProvider, 5));

		this.delegateProvider = Providers.of(new Delegate(switchingDelegateProvider, 7));

		InstanceProvider ownerProvider = InstanceProvider.of(ownerSession);

		this.stateProvider = Providers.of(new Delegate(ownerProvider, 14));

		this.secondApplicationProvider = InstanceProvider.of(context3);

		// Shares applicationDelegate with indexedFactory and differs from it only in the index, 1
		// instead of 0.
		this.secondIndexedFactory = new IndexedFactory(applicationDelegate, 1);

		// Wraps configHolder a second time, independently of configProvider, which pairs it with
		// CONFIG_4.
		this.configHolderProvider = Providers.of(new ProviderB(configHolder, 3));
	}
}
