/*
 * Dagger members injector for BluetoothFragmentViewModel. It keeps a Provider of DataRepository,
 * and injectMembers takes one repository from it and assigns it to the instance's dataRepository
 * field. create builds an injector around a provider. The static injectDataRepository sets the
 * field directly, so that field must be reachable from this package.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BluetoothFragmentViewModel_MembersInjector implements MembersInjector<BluetoothFragmentViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public BluetoothFragmentViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<BluetoothFragmentViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new BluetoothFragmentViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(BluetoothFragmentViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.BluetoothFragmentViewModel.dataRepository")
  public static void injectDataRepository(BluetoothFragmentViewModel instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
