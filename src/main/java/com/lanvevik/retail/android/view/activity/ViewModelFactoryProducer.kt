/*
 * Acts as a no-argument function that returns the activity's default view-model provider factory
 * on each call.
 */
package com.lanvevik.retail.android.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
