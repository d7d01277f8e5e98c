// Stand-in for d_2, a renamed type of the app's shrunk copy of kotlinx.coroutines that the decompiled
// kotlinx.coroutines.flow.b0_2 implements (its comment: every member of d_2 has a default). The served
// kotlinx.coroutines has no class of that name and no caller uses a member of it, so it declares none.
package kotlinx.coroutines.flow;

public interface d_2<T> {
}
