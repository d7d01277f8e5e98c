/*
 * Extends IParkStrategy with handling of an operation action code plus optional data.
 */
package com.vivo.assistant.park.data.api

interface IOperationParkStrategy : IParkStrategy {

    fun handleOperateFb(action: Int, data: String?)
}
