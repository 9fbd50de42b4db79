package instances

import repository.ApiRepository
import kotlin.coroutines.CoroutineContext

/** A payment sheet: the API repository it pays through, and the settings and contexts it runs with. */
class PaymentSheetInstance(
    val repository: ApiRepository,
    val setupFlag: Boolean,
    val workContext: CoroutineContext,
    val uiContext: CoroutineContext,
    val threeDsReturnUrls: Map<String, String>,
    val productUsage: Set<String>,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
)
