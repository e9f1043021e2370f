/*
 * Has no members, and only code in this module can construct one.
 */
package com.lanvevik.retail.android.print

class PrintEmpty47 internal constructor() {
}
