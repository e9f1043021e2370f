/*
 * Suspending MainActivity extension whose body is empty, so calling it does nothing.
 */
package com.lanvevik.retail.android.view.activity

suspend fun MainActivity.dialogListener1OnDialogCloseEvent1() {

}
