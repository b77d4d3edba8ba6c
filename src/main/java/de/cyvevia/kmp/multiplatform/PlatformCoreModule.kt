/*
 * Koin module binding Android implementations of FileManager and ApplicationInfo as singletons.
 * Both resolve a Context from the graph, so one must be registered elsewhere, and the application
 * name is captured by the closure.
 */
package de.cyvevia.kmp.multiplatform

import android.content.Context

import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.AndroidFileManager
import de.cyvevia.kmp.multiplatform.io.FileManager

import org.koin.core.module.Module
import org.koin.dsl.module

object PlatformCoreModule {

    fun module(applicationName: String): Module = module {
        single<FileManager> { AndroidFileManager(get<Context>()) }
        single<ApplicationInfo> { AndroidApplicationInfo(get<Context>(), applicationName) }
    }
}
