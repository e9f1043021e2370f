/*
 * Supplies the AppDatabase by calling RoomModule.provideRoomDataSource with a Context pulled from
 * the provider on each get(). There is no caching at this level; create and the constructor only
 * store their two inputs.
 */
package com.lanvevik.retail.android.di;

import android.content.Context;

import com.lanvevik.retail.android.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideRoomDataSourceFactory implements Factory<AppDatabase> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  public RoomModule_ProvideRoomDataSourceFactory(
      RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideRoomDataSource(module, contextProvider.get());
  }

  public static RoomModule_ProvideRoomDataSourceFactory create(RoomModule module, Provider<Context> contextProvider) {
    return new RoomModule_ProvideRoomDataSourceFactory(module, contextProvider);
  }

  public static AppDatabase provideRoomDataSource(RoomModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDataSource(context));
  }
}
