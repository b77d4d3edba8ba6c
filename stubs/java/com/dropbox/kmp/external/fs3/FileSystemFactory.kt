// Stand-in: fs3's factory function of the Store4 KMP port (see filesystem/FileSystem.kt).
package com.dropbox.kmp.external.fs3

import com.dropbox.kmp.external.fs3.filesystem.FileSystem
import com.dropbox.kmp.external.fs3.filesystem.FileSystemFactory
import okio.Path
import okio.Path.Companion.toPath

/** A file system rooted at [root]; the folder is created when it is missing. */
fun FileSystemFactory.create(root: String): FileSystem {
    val path = root.toPath()
    okio.FileSystem.SYSTEM.createDirectories(path)
    return object : FileSystem {
        override val root: Path = path
    }
}
