/*
 * Callbacks for network printer discovery: completion, errors and found printers.
 */
package com.lanvevik.retail.android.service

interface NetworkDiscoveryHandler {
    fun onDiscoveryCompleted()
    fun onDiscoveryError()
    fun onPrintersFound()
}
