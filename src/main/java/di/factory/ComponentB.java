/*
 * Builds a larger provider graph from two config holders, scene labels, one Application and a
 * saved state handle, and offers createReport and createBundle to read from it. Its core mirrors
 * ComponentA: config, labels, result holder, application delegate, container, service factory and
 * loader. Where ComponentA takes caller inputs, it uses the ConstantsHolder tags CONFIG_7 and
 * CONFIG_8. On top of that core it adds two builder holders, two switching providers, a combined
 * provider and an assembler fed by thirteen nodes. As in ComponentA, each node must be built after
 * every node it takes.
 */
package di.factory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import assembly.Assembler;

import builders.Holder;

import common.SceneLabels;

import configs.ConfigHolder;

import containers.Container;

import delegates.Delegate;

import elements.Wrapper;

import execution.ExecutionContext;

import factories.ProviderF;

import inject.InstanceProvider;
import inject.Provider;
import inject.Providers;

import loaders.ProviderE;

import providers.ProviderA;
import providers.ProviderB;
import providers.ProviderC;

import reports.Report;

import results.Bundle;
import results.ResultData;
import results.ResultHolder;

import services.ServiceFactory;

import transport.Transport;

public final class ComponentB {
	public final ComponentB self = this;

	public final Application application;

	public final Provider config7Provider;

	public final Provider config4Provider;

	public final Provider configProvider;

	public final Provider labelsProvider;

	public final ResultHolder resultHolder;

	public final InstanceProvider applicationProvider;

	public final Delegate applicationDelegate;

	public final IndexedFactory indexedFactory;

	public final Provider config8Provider;

	public final Container container;

	public final Provider config3Provider;

	public final Provider factoryProvider;

	public final Provider applicationResultProvider;

	public final ResultHolder combinedResultHolder;

	public final Holder configBuilder;

	public final ServiceFactory serviceFactory;

	public final Holder serviceBuilder;

	public final Provider loaderProvider;

	public final Provider switchingDelegateProvider;

	public final Delegate switchingDelegate;

	public final Provider applicationDelegateProvider;

	public final Wrapper resultWrapper;

	public final Delegate secondApplicationDelegate;

	public final Provider config6Provider;

	public final Provider assemblerProvider;

	public final Provider delegateProvider;

	public final Provider config5Provider;

	public final Provider combinedProvider;

	public final Provider stateProvider;

	public final IndexedFactory secondIndexedFactory;

	public final Provider configHolderProvider;

	/**
	 * configHolder2 backs configProvider and configHolderProvider. configHolder is used only by
	 * configBuilder.
	 */
	public ComponentB(ConfigHolder configHolder, SceneLabels sceneLabels, ConfigHolder configHolder2,
			Application context, SavedStateHandle ownerSession) {
		this.application = context;

		// Takes the ProviderF slot that ComponentA fills with a tag built from its calendar style.
		this.config7Provider = Providers.of(ConstantsHolder.CONFIG_7);

		this.config4Provider = Providers.of(ConstantsHolder.CONFIG_4);

		this.configProvider = Providers.of(new ProviderA(configHolder2, config4Provider, 3));

		this.labelsProvider = Providers.of(new ProviderB(sceneLabels, 4));

		this.resultHolder = new ResultHolder(configProvider, labelsProvider, 0);

		this.applicationProvider = InstanceProvider.of(context);

		this.applicationDelegate = new Delegate(applicationProvider, 13);

		this.indexedFactory = new IndexedFactory(applicationDelegate, 0);

		this.config8Provider = Providers.of(ConstantsHolder.CONFIG_8);

		// CONFIG_8 stands where ComponentA passes its view-model factory set. The same provider
		// also goes to serviceFactory and loaderProvider.
		this.container = new Container(applicationProvider, indexedFactory, config8Provider, 1);

		this.config3Provider = Providers.of(ConstantsHolder.CONFIG_3);

		this.factoryProvider = Providers.of(new ProviderF(config7Provider, resultHolder, container, config3Provider, labelsProvider, 1));

		this.applicationResultProvider = Providers.of(new ResultHolder(applicationProvider, labelsProvider, 6));

		ProviderA applicationProviderA = new ProviderA(applicationProvider, applicationDelegate, 9);

		this.combinedResultHolder = new ResultHolder(resultHolder, applicationProviderA, 1);

		// Needs combinedResultHolder, so it has to follow its construction.
		this.configBuilder = new Holder(configHolder, applicationProvider, configProvider, combinedResultHolder, 4);

		this.serviceFactory = new ServiceFactory(applicationProvider, indexedFactory, labelsProvider, config8Provider, container, resultHolder, configProvider, 1);

		// A separate Delegate over applicationProvider, used only as the last input of
		// serviceBuilder.
		Delegate contextDelegate = new Delegate(applicationProvider, 27);

		this.serviceBuilder = new Holder((Object) serviceFactory, (Provider) applicationDelegate, labelsProvider, (Provider) contextDelegate, 8);

		this.loaderProvider = Providers.of(new ProviderE(serviceFactory, applicationDelegate, configProvider, combinedResultHolder, labelsProvider, config8Provider));

		// Passing this mid-construction is workable because get() reads only self, which is set
		// before the constructor body. Id 0 yields a DispatcherA with mode 3.
		SwitchingProviderC firstSwitchingProvider = new SwitchingProviderC(this, 0);

		this.switchingDelegateProvider = Providers.of(new Delegate(firstSwitchingProvider, 5));

		// Shares switchingDelegateProvider with delegateProvider, which wraps it in Delegate 7
		// instead of 26.
		this.switchingDelegate = new Delegate(switchingDelegateProvider, 26);

		this.applicationDelegateProvider = Providers.of(new Delegate(applicationProvider, 6));

		this.resultWrapper = new Wrapper(combinedResultHolder, 0);

		this.secondApplicationDelegate = new Delegate(applicationProvider, 3);

		this.config6Provider = Providers.of(ConstantsHolder.CONFIG_6);

		// All thirteen inputs, ending with config6Provider, are built above this line. Moving it
		// earlier would pass null fields.
		this.assemblerProvider = Providers.of(new Assembler(applicationResultProvider, configBuilder, serviceBuilder, loaderProvider, configProvider, factoryProvider, combinedResultHolder, labelsProvider, switchingDelegate, applicationDelegateProvider, resultWrapper, secondApplicationDelegate, config6Provider));

		this.delegateProvider = Providers.of(new Delegate(switchingDelegateProvider, 7));

		this.config5Provider = Providers.of(ConstantsHolder.CONFIG_5);

		// Id 1 yields a DispatcherB with mode 2. It goes into combinedProvider together with a
		// chain from serviceFactory through ProviderA 5 and ProviderB 7.
		SwitchingProviderC secondSwitchingProvider = new SwitchingProviderC(this, 1);

		ProviderA serviceProviderA = new ProviderA(serviceFactory, combinedResultHolder, 5);

		ProviderB serviceProviderB = new ProviderB(serviceProviderA, 7);

		this.combinedProvider = Providers.of(new ProviderC(secondSwitchingProvider, serviceProviderB, applicationDelegateProvider, 5));

		InstanceProvider ownerProvider = InstanceProvider.of(ownerSession);

		this.stateProvider = Providers.of(new Delegate(ownerProvider, 14));

		this.secondIndexedFactory = new IndexedFactory(applicationDelegate, 1);

		this.configHolderProvider = Providers.of(new ProviderB(configHolder2, 3));
	}

	/**
	 * Builds a fresh Bundle on each call. The ResultData is taken directly from the stored
	 * application and applicationDelegate rather than through a provider.
	 */
	public static Report createReport(ComponentB component) {
		Bundle bundle = component.createBundle();
		Delegate delegate = component.applicationDelegate;
		ResultData data = ProviderA.provide(component.application, delegate);
		return new Report(bundle, data);
	}

	/**
	 * Casts the config value to Transport and the labels value to ExecutionContext. Providers that
	 * return other types throw ClassCastException here.
	 */
	public final Bundle createBundle() {
		return new Bundle((Transport) configProvider.get(), (ExecutionContext) labelsProvider.get());
	}
}
