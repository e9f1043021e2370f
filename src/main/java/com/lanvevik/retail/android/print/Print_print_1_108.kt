/*
 * When run as a suspend coroutine block, sends a fixed "connection failed, try again" message
 * through the callback's failure method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_108`(
	private val printCallback: Print.PrintCallBack
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		printCallback.failure("Connection failed. Plese try again. [#H122]")
	}
}
