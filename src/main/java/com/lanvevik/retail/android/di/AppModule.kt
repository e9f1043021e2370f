/*
 * Provides the running application as the graph's Context, one per component, which RoomModule
 * uses to build the database.
 */
package com.lanvevik.retail.android.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

//data module for application
@Module
class AppModule(private val lanveVikApplication: LanveVikApplication) {

    @Provides
    @Singleton
    fun provideContext(): Context = lanveVikApplication
}
