/*
 * Fun interface for a no-argument call producing R, invoked as f().
 */
package app.function

fun interface ZeroArgFunction<out R> : Function<R> {
    operator fun invoke(): R
}
