/*
 * Lets a card report the template type it uses, as an integer.
 */
package app.card.template

interface TemplateTypeProvider {
    fun getTemplateType(): Int
}
