/*
 * Supplies the app's files and cache directory paths, null when missing, over the real disk file
 * system.
 */
package de.cyvevia.kmp.multiplatform.io

import android.content.Context

import okio.FileSystem

class AndroidFileManager(
    context: Context
) : FileManager {
    override val filesDir: String? = context.filesDir?.path
    override val cacheDir: String? = context.cacheDir?.path
    override val fileSystem: FileSystem = FileSystem.SYSTEM
}
