/*
 * Abstract mutable collection of nullable objects that also implements MutableCollectionMarker.
 */
package collection

import listener.MutableCollectionMarker

abstract class ObjectCollection : MutableCollection<Any?>, MutableCollectionMarker
