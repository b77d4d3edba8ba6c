/*
 * Common shape for directory paths and the file system to use.
 */
package de.cyvevia.kmp.multiplatform.io

import okio.FileSystem

interface FileManager {
    val filesDir: String?
    val cacheDir: String?
    val fileSystem: FileSystem
}
