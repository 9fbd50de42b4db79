/*
 * Assembles a PaymentSheetInstance in one call. It builds an ApiRepository from the context, the
 * key, and the config's API and analytics URLs, then passes the remaining arguments through in
 * their given order.
 */
package support

import android.content.Context
import config.PaymentConfig
import handlers.ActionHandler
import instances.PaymentSheetInstance
import repository.ApiRepository
import kotlin.coroutines.CoroutineContext

object InstanceCreator {
    /** A payment sheet whose repository calls the configured API with the publishable key the handler gives. */
    fun create(
        context: Context,
        config: PaymentConfig,
        setupFlag: Boolean,
        workContext: CoroutineContext,
        uiContext: CoroutineContext,
        threeDsReturnUrls: Map<String, String>,
        publishableKey: ActionHandler,
        productUsage: Set<String>,
        secondFlag: Boolean,
        thirdFlag: Boolean,
    ) = PaymentSheetInstance(
        ApiRepository(context, publishableKey.invoke(), config.apiBaseUrl, config.analyticsUrl),
        setupFlag, workContext, uiContext, threeDsReturnUrls, productUsage, secondFlag, thirdFlag,
    )
}
