/*
 * Declares an empty singleton object that holds no state or members.
 */
package delegate

object ObservableCompanion
