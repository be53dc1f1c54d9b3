/*
 * Closed set of file sources (gallery, PDF, camera), each a singleton object.
 */
package com.elsavo.bottomsheet

sealed class FileChooser {
    object Gallery : FileChooser()
    object PDF : FileChooser()
    object Camera : FileChooser()
}
