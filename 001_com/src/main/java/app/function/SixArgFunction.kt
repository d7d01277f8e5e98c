/*
 * Six-argument fun interface, so a lambda converts to it and operator invoke lets instances be
 * called directly.
 */
package app.function

fun interface SixArgFunction<in A1, in A2, in A3, in A4, in A5, in A6, out R> : Function<R> {
    operator fun invoke(
        first: A1,
        second: A2,
        third: A3,
        fourth: A4,
        fifth: A5,
        sixth: A6
    ): R
}
