/*
 * Hilt module that builds a single PreferencesService for the whole application from the
 * application context and the injected Notifier, so every injection point shares one settings
 * object.
 */
package de.norvoria.fdroidbuildstatus.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.norvoria.fdroidbuildstatus.utils.Notifier
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {

    @Provides
    @Singleton
    fun providePreferencesService(@ApplicationContext context: Context, notifier: Notifier): PreferencesService =
        PreferencesService(context, notifier)
}
