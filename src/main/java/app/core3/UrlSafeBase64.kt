package app.core3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralvevel.ralvevel_app.R

// A small badge with a centered icon; the icon tint is one of two fixed colors,
// chosen from the badge background color.
@Composable
fun ContrastIconBadge(modifier: Modifier) {
    val iconTint = if (Kd.l_2.o(t0.Y_2.a.current.g())) Color.Black else Color.White
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .size(24.dp)
                .background(t0.Y_2.a.current.g(), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.contrast_badge_icon),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = iconTint,
        )
    }
}

/**
 * Encodes a 6-bit value (0..63) into the URL-safe alphabet with no branch on the value. Any value
 * of 64 or more matches no range and yields 0.
 */
object UrlSafeBase64 {
    fun encodeSextet(value: Int): Byte {
        // isLess subtracts as Long, so Int overflow cannot flip the sign. For example, isLess(3,
        // 26) gives 3 - 26 = -23, whose sign bit is 1.
        val isUppercase = isLess(value, 26) // A-Z
        val isLowercase = (isGreater(value, 25) and isLess(value, 52)) // a-z
        val isDigit = (isGreater(value, 51) and isLess(value, 62)) // 0-9
        val isDash = isEqual(value, 62) // -
        val isUnderscore = isEqual(value, 63) // _
        // Exactly one flag is 1 for 0..63, and select returns 0 for the rest, so the OR is the one
        // active mapping. For example, 52 gives 48, which is '0'.
        return ((select(isUppercase, value + 65, 0)) or // A: 65 (0+65), Z: 90 (25+65)
                (select(isLowercase, value + 71, 0)) or // a: 97 (26+71), z: 122 (51+71)
                (select(isDigit, value - 4, 0)) or // 0: 48 (52-4), 9: 57 (61-4)
                (select(isDash, 45, 0)) or  // -: 45
                (select(isUnderscore, 95, 0))) // _: 95
            .toByte()
    }

    // isLess returns 1 if a < b; 0 otherwise
    fun isLess(a: Int, b: Int): Int = ((a.toLong() - b).ushr(63)).toInt()

    // isGreater returns 1 if a > b; 0 otherwise
    fun isGreater(a: Int, b: Int): Int = (isLess(b, a))

    // isEqual returns 1 if a == b; 0 otherwise
    fun isEqual(a: Int, b: Int): Int {
        val aEqualsB = a xor b
        // On an Int the shift count is taken mod 32, so ushr(63) reads bit 31. That bit is set
        // only when aEqualsB is 0.
        return ((aEqualsB.inv() and (aEqualsB - 1)).ushr(63))
    }

    // select returns a if condition is 1; b otherwise
    fun select(condition: Int, a: Int, b: Int): Int =
        ((condition - 1) and (b xor a)) xor a
}
