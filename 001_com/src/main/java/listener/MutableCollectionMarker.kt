package listener

/**
 * Marks a collection type as mutable; it declares no members.
 */
interface MutableCollectionMarker
