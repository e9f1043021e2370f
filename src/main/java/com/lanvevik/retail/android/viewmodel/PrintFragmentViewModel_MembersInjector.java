/*
 * Completes a PrintFragmentViewModel by setting its dataRepository, following Dagger's
 * MembersInjector. Construction only records the Provider. injectMembers asks it for a repository
 * each time it runs and leaves the assignment to the static injectDataRepository, which callers
 * may also use directly.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrintFragmentViewModel_MembersInjector implements MembersInjector<PrintFragmentViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public PrintFragmentViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PrintFragmentViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PrintFragmentViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PrintFragmentViewModel instance) {
    // The instance must not be null, because injectDataRepository writes a field on it.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.PrintFragmentViewModel.dataRepository")
  public static void injectDataRepository(PrintFragmentViewModel instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
