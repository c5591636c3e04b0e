/*
 * Marker class, with no members, that tags the application's Hilt component tree.
 */
package com.cyrorio.pharmacy;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class AppApplication_ComponentTreeDeps {
}
