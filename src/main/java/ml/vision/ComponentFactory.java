/*
 * Builds one of four client objects from an options argument, choosing the kind by the selector
 * fixed at construction: 0 yields a ModuleRegistrar, 1 a CoreClient, 2 a SupportClient, and any
 * other value an ErrorsClient. Every branch takes both the Android Context and the
 * ComponentContainer it hands to the new client from the ComponentRegistry singleton. The object
 * passed to create must be the options type of the chosen branch, or the cast throws
 * ClassCastException.
 */
package ml.vision;

import app.core3.CoreClient;
import app.core3.CoreLoader;
import app.core3.CoreOptions;

import app.flutter.support.SupportClient;
import app.flutter.support.SupportLoader;
import app.flutter.support.SupportOptions;

import app.ui.errors.ErrorsClient;
import app.ui.errors.ErrorsLoader;
import app.ui.errors.ErrorsOptions;

import android.content.Context;

import com.google.firebase.components.Lazy;

import java.util.ArrayList;

import encoding.Encoding;

import destinations.Destination;

import instances.LazyFactory;

import transport.TransportFactory;
import transport.TransportRuntime;

import mlkit.ComponentContainer;
import mlkit.ComponentRegistry;

public final class ComponentFactory extends LazyFactory {
    public final int selector;

    /**
     * The selector is final, so each factory always builds the same kind of client. For example,
     * new ComponentFactory(3) takes the default branch and builds an ErrorsClient.
     */
    public ComponentFactory(int selector) {
        super(8);
        this.selector = selector;
    }

    @Override
    public final Object create(Object obj) {
        switch (this.selector) {
            case 0:
                // The cast requires a ModuleOptions. Past that, the options are only null-checked
                // by the getClass call below and are not passed on to the registrar.
                ModuleOptions moduleOptions = (ModuleOptions) obj;
                // Reading the static field makes sure the class is initialized.
                Object modules = ModuleRegistrar.optionalModules;
                ComponentRegistry registry = ComponentRegistry.getInstance();
                Context context = ComponentRegistry.getInstance().getContext();
                ArrayList list = new ArrayList();
                moduleOptions.getClass();
                // Kind 14 matches no case in Dispatcher's switches, so this instance takes each
                // default branch there.
                Dispatcher dispatcher = new Dispatcher(14);
                Destination destination = Destination.defaultDestination;
                // The runtime is initialized with the registry's context before getInstance is
                // asked for a factory bound to the default destination.
                TransportRuntime.initialize(context);
                TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(destination);
                // The json transport is wrapped only when the default destination lists json among
                // its encodings. The proto transport on the next line is wrapped in every case.
                if (Destination.supportedEncodings.contains(new Encoding("json"))) {
                    new Lazy<>(new TransportProvider(transportFactory, 0));
                }
                new Lazy<>(new TransportProvider(transportFactory, 1));
                list.add(dispatcher);
                // The registrar's constructor does its own setup, such as the Dispatcher singleton
                // and the scheduled tasks, so building it here starts that work.
                return new ModuleRegistrar(registry.getContext(), (ComponentContainer) registry.get(ComponentContainer.class));
            case 1:
                CoreOptions coreOptions = (CoreOptions) obj;
                Object coreModules = CoreClient.optionalModules;
                ComponentRegistry coreRegistry = ComponentRegistry.getInstance();
                CoreLoader coreLoader = new CoreLoader(ComponentRegistry.getInstance().getContext(), coreOptions);
                // Unlike the support branch, the core and errors clients also receive the name
                // carried in their options.
                return new CoreClient(coreRegistry.getContext(), (ComponentContainer) coreRegistry.get(ComponentContainer.class), coreLoader, coreOptions.name);
            case 2:
                SupportOptions supportOptions = (SupportOptions) obj;
                Object supportModules = SupportClient.optionalModules;
                ComponentRegistry supportRegistry = ComponentRegistry.getInstance();
                SupportLoader supportLoader = new SupportLoader(ComponentRegistry.getInstance().getContext(), supportOptions);
                return new SupportClient(supportRegistry.getContext(), (ComponentContainer) supportRegistry.get(ComponentContainer.class), supportLoader);
            default:
                ErrorsOptions errorsOptions = (ErrorsOptions) obj;
                Object errorsModules = ErrorsClient.optionalModules;
                ComponentRegistry errorsRegistry = ComponentRegistry.getInstance();
                ErrorsLoader errorsLoader = new ErrorsLoader(ComponentRegistry.getInstance().getContext(), errorsOptions);
                return new ErrorsClient(errorsRegistry.getContext(), (ComponentContainer) errorsRegistry.get(ComponentContainer.class), errorsLoader, errorsOptions.name);
        }
    }
}
