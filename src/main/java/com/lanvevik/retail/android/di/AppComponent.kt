/*
 * Declares the Dagger graph built from AppModule, which supplies the application Context, and
 * RoomModule, which builds AppDatabase from that Context. Each inject overload fills the
 * injectable members of one view model type from this graph. The built graph lives in
 * LanveVikApplication.appComponent, so inject calls work only after the application's onCreate has
 * run.
 */
package com.lanvevik.retail.android.di

import com.lanvevik.retail.android.viewmodel.BluetoothFragmentViewModel
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.lanvevik.retail.android.viewmodel.PdfPageSelectionFragmentViewModel
import com.lanvevik.retail.android.viewmodel.PreLoadingViewModel
import com.lanvevik.retail.android.viewmodel.PrintConfigFragmentViewModel
import com.lanvevik.retail.android.viewmodel.PrintFragmentViewModel
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel
import com.lanvevik.retail.android.viewmodel.SignInViewModel
import com.lanvevik.retail.android.viewmodel.WorkViewModel
import com.lanvevik.retail.android.viewmodel.ZplViewModel
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton scope matches both modules' providers, so one graph holds a single Context and a
 * single AppDatabase.
 */
@Singleton
@Component (modules = [AppModule::class, RoomModule::class])
interface AppComponent {
    fun inject(viewModel: MainViewModel)

    fun inject(viewModel: SignInViewModel)

    fun inject(viewModel: PreLoadingViewModel)

    fun inject(viewModel: PrintFragmentViewModel)

    fun inject(viewModel: PrinterSettingFragmentViewModel)

    fun inject(viewModel: BluetoothFragmentViewModel)

    fun inject(viewModel: WorkViewModel)

    fun inject(viewModel: ZplViewModel)

    fun inject(viewModel: PrintConfigFragmentViewModel)

    fun inject(viewModel: PdfPageSelectionFragmentViewModel)
}
