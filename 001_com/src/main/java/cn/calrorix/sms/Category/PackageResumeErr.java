/*
 * Adds ConsErr-style error constants for checking package results: repeated keys, a last key that
 * is a package name, and wrong or incomplete values.
 */
package cn.calrorix.sms.Category;

class PackageResumeErr extends ConsErr {
    static public final Err ERR_CHECK_REPETITIVE_KEY =  new Err(201701, "重复Key");
    static public final Err ERR_CHECK_LASTKEY_ISPACKAGENAME =  new Err(201702, "最后的key为套餐名称");
    static public final Err ERR_CHECK_EXTRACT_KV =  new Err(201703, "提值错误");
    static public final Err ERR_CHECK_LACK_VALUE=  new Err(201704, "提值不全");
    static public final Err ERR_CHECK_IMPORT_KEY=  new Err(201704, "缺少关键KEY");

    public PackageResumeErr() {
    }
}
