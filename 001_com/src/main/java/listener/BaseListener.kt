package listener

/**
 * Marker of the listener types; it declares no members.
 */
interface BaseListener
