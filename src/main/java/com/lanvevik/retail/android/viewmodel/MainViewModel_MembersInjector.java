/*
 * Fills the dataRepository field of a MainViewModel for Dagger. A Provider held since construction
 * is asked for one repository on each injectMembers call. The static injectDataRepository does the
 * assignment, so it can also be called with a repository already obtained.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public MainViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new MainViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.MainViewModel.dataRepository")
  public static void injectDataRepository(MainViewModel instance, DataRepository dataRepository) {
    // A direct field write, so the field cannot be private.
    instance.dataRepository = dataRepository;
  }
}
