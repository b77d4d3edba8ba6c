// Stand-in: the file system type of the Store4 KMP port's fs3 module, which no registry serves.
// Only what the app names: a file system rooted at one folder, made by FileSystemFactory.create.
package com.dropbox.kmp.external.fs3.filesystem

import okio.Path

/** Files kept under [root]. */
interface FileSystem {
    val root: Path
}

/** Makes file systems; see [com.dropbox.kmp.external.fs3.create]. */
object FileSystemFactory
