/*
 * Declares a location source type with an empty default singleton.
 */
package location2

interface LocationSource {
    object DefaultLocationSource : LocationSource {

    }
}
