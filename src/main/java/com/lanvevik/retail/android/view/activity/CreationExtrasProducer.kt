/*
 * Supplies view-model creation extras, using the given producer's result when present and
 * otherwise the activity's defaults.
 */
package com.lanvevik.retail.android.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * This falls back to the defaults both when no producer is given and when the producer returns
     * null.
     */
    override fun invoke() = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
