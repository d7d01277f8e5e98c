/*
 * Declares b0_2, a class with no members, implementing interface d_2 over Any.
 */
package kotlinx.coroutines.flow

/**
 * The empty body compiles only if d_2 has no abstract members.
 */
class b0_2 : d_2<Any> {

}
