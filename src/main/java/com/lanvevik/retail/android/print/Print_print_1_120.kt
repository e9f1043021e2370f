/*
 * When run as a suspend coroutine block, sends a fixed failure message to the callback saying the
 * print service is unavailable and the app should be restarted.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_120`(
	private val printCallback: Print.PrintCallBack
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		printCallback.failure("Print Service is not available. If you installed LinePrintService, please exit and restart the app. [#H126]")
	}
}
