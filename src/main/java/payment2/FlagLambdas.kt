/*
 * Each constant is a function of a composer and change flags. Invoking it runs a stored composable
 * lambda, which compares the constant with enabled to choose between a check icon and a cross
 * icon, each with its own string resource as its description.
 */
package payment2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.ralvevel.ralvevel_app.R

/** A payment flag's mark, as composable content: a check when it is enabled, a cross when it is not. */
enum class FlagLambdas : (Composer, Int) -> Unit {
    enabled,
    disabled;

    /**
     * Built once for each constant, so this inside the lambda is that constant.
     */
    private val content: @Composable () -> Unit = {
        if (this == enabled) {
            Icon(Icons.Filled.CheckCircle, stringResource(R.string.payment_flag_enabled))
        } else {
            Icon(Icons.Filled.Clear, stringResource(R.string.payment_flag_disabled))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
