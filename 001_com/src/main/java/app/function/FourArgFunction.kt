/*
 * Four-argument fun interface, so lambdas convert to it and instances are called directly.
 */
package app.function

fun interface FourArgFunction<in A1, in A2, in A3, in A4, out R> : Function<R> {
    operator fun invoke(
        first: A1,
        second: A2,
        third: A3,
        fourth: A4
    ): R
}
