/*
 * Wraps a collection as a one-argument function that answers whether its argument is an element;
 * kind 0, kind 1 and every other value all run the same contains check, so kind never changes the
 * result.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class CollectionContainsPredicate implements Function1 {
    public final int kind;
    public final Collection collection;

    public CollectionContainsPredicate(int kind, Collection collection) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0:
            default:
                return collection.contains(obj);
            case 1:
                return collection.contains(obj);
        }
    }
}
