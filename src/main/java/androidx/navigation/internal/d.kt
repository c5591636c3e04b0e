package androidx.navigation.internal

import androidx.navigation.NavDeepLink

/**
 * Key filter; the result is the same for every kind value.
 */
class d(
    val deepLink: NavDeepLink,
    val kind: Int
) : (String) -> Boolean {
    // True when the key is not among the deep link's keys
    override fun invoke(key: String): Boolean = when (kind) {
        0 -> !(deepLink.c().contains(key))
        else -> !(deepLink.c().contains(key))
    }
}
