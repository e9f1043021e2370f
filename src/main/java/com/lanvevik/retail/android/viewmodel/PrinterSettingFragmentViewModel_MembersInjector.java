/*
 * Hands a PrinterSettingFragmentViewModel the DataRepository it reads from its field. The injector
 * stores a Provider once, from the constructor or create. On every injectMembers it takes a
 * repository from that Provider and passes both objects to injectDataRepository, where the field
 * assignment happens.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrinterSettingFragmentViewModel_MembersInjector implements MembersInjector<PrinterSettingFragmentViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public PrinterSettingFragmentViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PrinterSettingFragmentViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PrinterSettingFragmentViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PrinterSettingFragmentViewModel instance) {
    // The repository is fetched before the assignment, so a failing get leaves the field
    // untouched.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel.dataRepository")
  public static void injectDataRepository(PrinterSettingFragmentViewModel instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
