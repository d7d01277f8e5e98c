/*
 * Marker interface that extends BaseListener without adding any members.
 */
package listener

interface ExtendedListener : BaseListener
