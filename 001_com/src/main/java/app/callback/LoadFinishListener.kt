/*
 * Callback interface invoked when loading finishes, passing a package name that may be null.
 */
package app.callback

interface LoadFinishListener {

    fun onLoadFinish(pkgName: String?)
}
