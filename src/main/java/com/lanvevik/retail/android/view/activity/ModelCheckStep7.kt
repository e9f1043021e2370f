/*
 * Declares an empty internal class with no members or behavior.
 */
package com.lanvevik.retail.android.view.activity

internal class ModelCheckStep7 {

}
