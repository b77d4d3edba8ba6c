/*
 * Registers the radio start-up data source and repository as Koin singletons. Each is built once
 * on first request, so their declaration order does not affect resolution.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val radioSettingModule: Module = module {
    single<RadioStreamOnStartUpDataSource>(definition = RadioStreamDataSourceDefinition)
    single<RadioStreamOnStartUpRepository>(definition = RadioStreamRepositoryDefinition)
}
