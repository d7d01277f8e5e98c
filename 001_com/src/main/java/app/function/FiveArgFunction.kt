/*
 * Five-argument fun interface, so lambdas convert to it and instances are called like f(a, b, c,
 * d, e).
 */
package app.function

fun interface FiveArgFunction<in A1, in A2, in A3, in A4, in A5, out R> : Function<R> {
    operator fun invoke(
        first: A1,
        second: A2,
        third: A3,
        fourth: A4,
        fifth: A5
    ): R
}
