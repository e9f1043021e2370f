/*
 * Provides a ZplViewModel with its DataRepository as a Dagger MembersInjector. The only state is
 * the Provider captured at construction. injectMembers fetches a repository from it and calls
 * injectDataRepository, which sets the field and works the same with a repository supplied by
 * other code.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ZplViewModel_MembersInjector implements MembersInjector<ZplViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ZplViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ZplViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new ZplViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ZplViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.ZplViewModel.dataRepository")
  public static void injectDataRepository(ZplViewModel instance, DataRepository dataRepository) {
    // Replaces whatever the field held before.
    instance.dataRepository = dataRepository;
  }
}
