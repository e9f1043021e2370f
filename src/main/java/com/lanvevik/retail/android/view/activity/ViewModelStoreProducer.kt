/*
 * Acts as a no-argument function that returns the activity's view-model store when invoked.
 */
package com.lanvevik.retail.android.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = thisViewModels.viewModelStore
}
