/*
 * Gives a PdfPageSelectionFragmentViewModel its DataRepository after the object exists, as
 * Dagger's MembersInjector. create and the constructor only store the Provider, and nothing is
 * fetched until injectMembers. That method calls get once and passes the result to the static
 * setter that writes the field.
 */
package com.lanvevik.retail.android.viewmodel;

import com.lanvevik.retail.android.repository.DataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PdfPageSelectionFragmentViewModel_MembersInjector implements MembersInjector<PdfPageSelectionFragmentViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public PdfPageSelectionFragmentViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PdfPageSelectionFragmentViewModel> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PdfPageSelectionFragmentViewModel_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PdfPageSelectionFragmentViewModel instance) {
    // Calls get on every injection, so whether two view models share a repository depends on how
    // the Provider is bound.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanvevik.retail.android.viewmodel.PdfPageSelectionFragmentViewModel.dataRepository")
  public static void injectDataRepository(PdfPageSelectionFragmentViewModel instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
