/*
 * Supplies the graph's AppDatabase through AppDatabase.getInstance, using AppModule's application
 * Context, once per component.
 */
package com.lanvevik.retail.android.di

import android.content.Context
import com.lanvevik.retail.android.room.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RoomModule {
    @Provides
    @Singleton
    fun provideRoomDataSource(context: Context): AppDatabase = AppDatabase.getInstance(context)
}
