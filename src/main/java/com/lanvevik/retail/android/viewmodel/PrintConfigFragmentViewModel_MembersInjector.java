/*
 * Sets the dataRepository field of a PrintConfigFragmentViewModel for Dagger. The static create is
 * a shorthand for the constructor. The injector keeps the Provider and, on each injectMembers
 * call, fetches a repository and hands it to injectDataRepository, which assigns it.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrintConfigFragmentViewModel_MembersInjector implements MembersInjector<PrintConfigFragmentViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public PrintConfigFragmentViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PrintConfigFragmentViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PrintConfigFragmentViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PrintConfigFragmentViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.PrintConfigFragmentViewModel.dataRepository")
  public static void injectDataRepository(PrintConfigFragmentViewModel instance, DataRepository dataRepository) {
    // Writes the field directly, so it has to be reachable from this package.
    instance.dataRepository = dataRepository;
  }
}
