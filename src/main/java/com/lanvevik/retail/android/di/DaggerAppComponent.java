/*
 * Wires one shared DataRepository into the app's view models. initialize builds a chain of
 * DoubleCheck providers in dependency order: a Context from AppModule, then an AppDatabase from
 * RoomModule using that Context, then a DataRepository over the database. Each provider creates
 * its object on the first get() and returns that same object afterwards. Every inject method
 * except the WorkViewModel one hands the view model that repository, so the first such call
 * creates the whole chain. Instances come only from Builder, which demands an AppModule and
 * supplies a default RoomModule.
 */
package com.lanvevik.retail.android.di;

import android.content.Context;

import com.lanvevik.retail.android.repository.DataRepository;
import com.lanvevik.retail.android.repository.DataRepository_Factory;
import com.lanvevik.retail.android.room.AppDatabase;
import com.lanvevik.retail.android.viewmodel.BluetoothFragmentViewModel;
import com.lanvevik.retail.android.viewmodel.BluetoothFragmentViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.MainViewModel;
import com.lanvevik.retail.android.viewmodel.MainViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.PdfPageSelectionFragmentViewModel;
import com.lanvevik.retail.android.viewmodel.PdfPageSelectionFragmentViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.PreLoadingViewModel;
import com.lanvevik.retail.android.viewmodel.PreLoadingViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.PrintConfigFragmentViewModel;
import com.lanvevik.retail.android.viewmodel.PrintConfigFragmentViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.PrintFragmentViewModel;
import com.lanvevik.retail.android.viewmodel.PrintFragmentViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel;
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.SignInViewModel;
import com.lanvevik.retail.android.viewmodel.SignInViewModel_MembersInjector;
import com.lanvevik.retail.android.viewmodel.WorkViewModel;
import com.lanvevik.retail.android.viewmodel.ZplViewModel;
import com.lanvevik.retail.android.viewmodel.ZplViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The three providers are assigned once in initialize, and each component built by Builder gets
   * its own set, so the caching is per component.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> provideRoomDataSourceProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  /**
   * Private so that Builder.build, which checks the modules, is the only way to create a
   * component.
   */
  private DaggerAppComponent(AppModule appModuleParam, RoomModule roomModuleParam) {
    initialize(appModuleParam, roomModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider assigned just before it. Swapping steps
   * would hand a factory a still-null field, which fails with a NullPointerException on its first
   * get(). Nothing is created yet, because objects are built lazily.
   */
  private void initialize(final AppModule appModuleParam, final RoomModule roomModuleParam) {
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));

    this.provideRoomDataSourceProvider =
        DoubleCheck.provider(RoomModule_ProvideRoomDataSourceFactory.create(roomModuleParam, provideContextProvider));

    this.dataRepositoryProvider =
        DoubleCheck.provider(DataRepository_Factory.create(provideRoomDataSourceProvider));
  }

  /**
   * Each public inject delegates to a private helper that sets the repository field and returns
   * the instance.
   */
  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  @Override
  public void inject(PreLoadingViewModel preLoadingViewModel) {
    injectPreLoadingViewModel(preLoadingViewModel);
  }

  @Override
  public void inject(SignInViewModel signInViewModel) {
    injectSignInViewModel(signInViewModel);
  }

  @Override
  public void inject(PrintFragmentViewModel printFragmentViewModel) {
    injectPrintFragmentViewModel(printFragmentViewModel);
  }

  @Override
  public void inject(PdfPageSelectionFragmentViewModel pdfPageSelectionFragmentViewModel) {
    injectPdfPageSelectionFragmentViewModel(pdfPageSelectionFragmentViewModel);
  }

  @Override
  public void inject(PrinterSettingFragmentViewModel printerSettingFragmentViewModel) {
    injectPrinterSettingFragmentViewModel(printerSettingFragmentViewModel);
  }

  @Override
  public void inject(PrintConfigFragmentViewModel printConfigFragmentViewModel) {
    injectPrintConfigFragmentViewModel(printConfigFragmentViewModel);
  }

  @Override
  public void inject(BluetoothFragmentViewModel bluetoothFragmentViewModel) {
    injectBluetoothFragmentViewModel(bluetoothFragmentViewModel);
  }

  @Override
  public void inject(ZplViewModel zplViewModel) {
    injectZplViewModel(zplViewModel);
  }

  /**
   * WorkViewModel receives nothing from this component, and the call leaves it unchanged.
   */
  @Override
  public void inject(WorkViewModel workViewModel) {
  }

  private MainViewModel injectMainViewModel(MainViewModel instance) {
    // The first get() across all inject methods builds the Context, database and repository. Later
    // calls reuse the cached repository, so every view model sees the same one.
    MainViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    return instance;
  }

  private PreLoadingViewModel injectPreLoadingViewModel(PreLoadingViewModel instance) {
    PreLoadingViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    return instance;
  }

  private SignInViewModel injectSignInViewModel(SignInViewModel instance) {
    SignInViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    return instance;
  }

  private PrintFragmentViewModel injectPrintFragmentViewModel(PrintFragmentViewModel instance) {
    PrintFragmentViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  private PdfPageSelectionFragmentViewModel injectPdfPageSelectionFragmentViewModel(
      PdfPageSelectionFragmentViewModel instance) {
    PdfPageSelectionFragmentViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  private PrinterSettingFragmentViewModel injectPrinterSettingFragmentViewModel(
      PrinterSettingFragmentViewModel instance) {
    PrinterSettingFragmentViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  private PrintConfigFragmentViewModel injectPrintConfigFragmentViewModel(
      PrintConfigFragmentViewModel instance) {
    PrintConfigFragmentViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  private BluetoothFragmentViewModel injectBluetoothFragmentViewModel(
      BluetoothFragmentViewModel instance) {
    BluetoothFragmentViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  private ZplViewModel injectZplViewModel(ZplViewModel instance) {
    ZplViewModel_MembersInjector.injectDataRepository(
        instance, dataRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. The setters can be called in any order, and a later call
   * replaces an earlier value.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Throws if appModule was never set, because the Context provider and everything after it
      // depend on it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // RoomModule is optional; when none was given, a new instance from its no-argument
      // constructor is used.
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      return new DaggerAppComponent(appModule, roomModule);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here at set time rather than deferred to build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }
  }
}
