package logging

import com.stripe.android.core.Logger as CoreLogger

/** Logs the screens' messages through the payment library's logger. */
open class Logger(logger: CoreLogger = CoreLogger.real()) : CoreLogger by logger
