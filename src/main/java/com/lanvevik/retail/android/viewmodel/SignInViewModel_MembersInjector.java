/*
 * Injects the dataRepository field of a SignInViewModel. The Provider given to create or the
 * constructor is kept. injectMembers takes one repository from it per call and delegates to the
 * static injectDataRepository, which writes the field and can be reused outside the injector.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SignInViewModel_MembersInjector implements MembersInjector<SignInViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public SignInViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SignInViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new SignInViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SignInViewModel instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.SignInViewModel.dataRepository")
  public static void injectDataRepository(SignInViewModel instance, DataRepository dataRepository) {
    // Plain assignment; no check is made on the value.
    instance.dataRepository = dataRepository;
  }
}
