/*
 * Declares an interface for a source element that wraps a NotiRecord container.
 */
package app.declarations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import records.NotiRecord

/**
 * 声明持有者
 */
interface DeclarationOwner : SourceElement {

    val container: NotiRecord // 持有者包裹的容器

}
