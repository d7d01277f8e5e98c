// Stand-in for h0_2, a renamed type of the app's shrunk copy of kotlin-reflect that the decompiled
// app.declarations.DeclarationOwner extends. The served kotlin-reflect has no class of that name and
// no caller uses a member of it, so it declares none.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface h0_2 {
}
