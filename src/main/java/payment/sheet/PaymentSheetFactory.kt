/*
 * Builds a PaymentSheetInstance on each get call by reading every injected holder and provider at
 * that moment and passing the values to InstanceCreator.create. Nothing is cached between calls,
 * so each call reads its dependencies afresh. The created instance goes through
 * ProvisionCheck.requireProvided before it is returned.
 */
package payment.sheet

import android.content.Context
import checks.ProvisionCheck
import config.PaymentConfig
import di.InstanceHolder
import di.ValueFactory
import di.ValueProvider
import handlers.ActionHandler
import instances.PaymentSheetInstance
import kotlin.coroutines.CoroutineContext
import modules.SheetModule
import settings.FlagProvider
import sources.ConfigSource
import support.InstanceCreator

class PaymentSheetFactory(
    parent: SheetModule,
    private val contextProvider: InstanceHolder<Context>,
    private val boolFlagProvider: InstanceHolder<Boolean>,
    private val workContextProvider: ValueProvider<CoroutineContext>,
    private val uiContextProvider: ValueProvider<CoroutineContext>,
    private val threeDsReturnUrlMapProvider: ValueProvider<Map<String, String>>,
    private val configProvider: ConfigSource<PaymentConfig>,
    private val publishableKeyProvider: InstanceHolder<ActionHandler>,
    private val productUsageProvider: InstanceHolder<Set<String>>,
    private val secondBoolFlagProvider: FlagProvider<Boolean>,
    private val thirdBoolFlagProvider: InstanceHolder<Boolean>
) : ValueFactory<PaymentSheetInstance> {

    override fun get(): PaymentSheetInstance {
        val context = contextProvider.instance
        val setupFlag = boolFlagProvider.instance
        val workContext = workContextProvider.get()
        val uiContext = uiContextProvider.get()
        val returnUrlMap = threeDsReturnUrlMapProvider.get()
        val config = configProvider.get()
        val actionHandler = publishableKeyProvider.instance
        val productUsage = productUsageProvider.instance
        val secondBoolFlag = secondBoolFlagProvider.get()

        // Arguments follow InstanceCreator's order, which differs from the constructor's: config
        // comes second, ahead of the setup flag, and the third flag is read here during the call.
        val instance = InstanceCreator.create(
            context,
            config,
            setupFlag,
            workContext,
            uiContext,
            returnUrlMap,
            actionHandler,
            productUsage,
            secondBoolFlag,
            thirdBoolFlagProvider.instance
        )
        // Runs on every instance before get returns it, so no instance is handed out without
        // passing this check first.
        ProvisionCheck.requireProvided(instance)
        return instance
    }
}
