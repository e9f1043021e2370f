/*
 * Declares an empty class that only code in the same module can construct.
 */
package com.lanvevik.retail.android.view.fragment

class ReloadZebraSettingsHelper internal constructor()
