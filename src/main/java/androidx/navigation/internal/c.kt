package androidx.navigation.internal

import androidx.navigation.NavDestination

/**
 * Destination filter; every kind value runs the same test, so kind never changes the answer.
 */
class c(
    val controller: NavControllerImpl,
    val kind: Int
) : (NavDestination) -> Boolean {
    // True while the destination's key is not yet present in the controller's map
    override fun invoke(destination: NavDestination): Boolean = when (kind) {
        0 -> !(controller.m.containsKey(destination.b.e))
        else -> !(controller.m.containsKey(destination.b.e))
    }
}
