package app.typed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeWrapper(final override val classDescriptor: ClassDescriptor, original: ClassTypeWrapper?) : TypedValue2,
    DescriptorProvider {
    // The wrapper this one was created from, or this one itself when none was given
    val root: ClassTypeWrapper

    init {
        this.root = original ?: this
    }

    val classDescriptorRef = classDescriptor

    override fun getType(): SimpleType = classDescriptor.defaultType

    /**
     * Equality and hashCode use only classDescriptor, so wrappers created from different originals
     * (different root) still compare equal.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${getType()}}"
}
