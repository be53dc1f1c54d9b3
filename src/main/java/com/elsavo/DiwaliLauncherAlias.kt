/*
 * Declares an empty class with no members or behavior.
 */
package com.elsavo

class DiwaliLauncherAlias {
}
