/*
 * Supplies DataRepository instances to Dagger: get() asks the AppDatabase provider for a database
 * each time and passes it to newInstance, which calls the constructor, while create() only wraps a
 * provider in a new factory.
 */
package com.lanvevik.retail.android.repository;

import com.lanvevik.retail.android.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<AppDatabase> dataSourceProvider;

  public DataRepository_Factory(Provider<AppDatabase> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DataRepository get() {
    // Nothing is cached here, so each get() call builds a separate DataRepository.
    return newInstance(dataSourceProvider.get());
  }

  public static DataRepository_Factory create(Provider<AppDatabase> dataSourceProvider) {
    return new DataRepository_Factory(dataSourceProvider);
  }

  public static DataRepository newInstance(AppDatabase dataSource) {
    return new DataRepository(dataSource);
  }
}
