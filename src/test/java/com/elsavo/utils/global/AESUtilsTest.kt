package com.elsavo.utils.global

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The key value that Preferences keeps is stored through AESUtils: it must come back as it went in. */
@RunWith(RobolectricTestRunner::class)
class AESUtilsTest {
    @Test
    fun encryptedValueDecryptsToTheOriginalAndGarbageGivesError() {
        val stored = AESUtils.symmetricEncrypt("user@mail.example:secret")
        assertNotEquals("user@mail.example:secret", stored)
        assertNotEquals("Error", stored)
        assertEquals("user@mail.example:secret", AESUtils.symmetricDecrypt(stored))
        assertEquals("Error", AESUtils.symmetricDecrypt("bm90IGVuY3J5cHRlZA=="))
    }
}
