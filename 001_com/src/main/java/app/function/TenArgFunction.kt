/*
 * Ten-input function type returning R, with no invoke declared here.
 */
package app.function

interface TenArgFunction<in A1, in A2, in A3, in A4, in A5, in A6, in A7, in A8, in A9, in A10, out R> : Function<R>
