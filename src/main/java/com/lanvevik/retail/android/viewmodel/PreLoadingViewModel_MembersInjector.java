/*
 * Injects a DataRepository into a PreLoadingViewModel's field. The Provider kept in the final
 * field is the only state. injectMembers draws a repository from it and delegates to
 * injectDataRepository, which does the single assignment and is public and static for use without
 * an injector instance.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PreLoadingViewModel_MembersInjector implements MembersInjector<PreLoadingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public PreLoadingViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PreLoadingViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PreLoadingViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PreLoadingViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.PreLoadingViewModel.dataRepository")
  public static void injectDataRepository(PreLoadingViewModel instance, DataRepository dataRepository) {
    // Overwrites any value the field already holds.
    instance.dataRepository = dataRepository;
  }
}
