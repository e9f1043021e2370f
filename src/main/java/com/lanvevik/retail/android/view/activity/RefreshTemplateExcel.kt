/*
 * Tells the activity's template adapter its data changed, then closes the menu.
 */
package com.lanvevik.retail.android.view.activity

internal fun refreshTemplateExcel(activity: ScannerActivity) {
        activity.templateExcelAdapter.notifyDataSetChanged()

        activity.closeMenu()
    }
