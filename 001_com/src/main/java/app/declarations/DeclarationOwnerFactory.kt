package app.declarations

import records.NotiRecord

/**
 * 声明持有者工厂
 */
interface DeclarationOwnerFactory {

    /**
     * 包装 容器对象持有者
     */
    fun createOwner(notiRecord: NotiRecord): DeclarationOwner
}
