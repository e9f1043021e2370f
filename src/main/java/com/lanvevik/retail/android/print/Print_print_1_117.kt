/*
 * Empty class with no members; its internal constructor limits creation to this module.
 */
package com.lanvevik.retail.android.print

class `Print_print_1_117` internal constructor() {

}
