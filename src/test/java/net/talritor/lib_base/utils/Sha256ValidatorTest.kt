/*
 * Checks that Sha256.getSHA256 gives lowercase hex digests and that Validator.validate accepts
 * input only when the whole of it matches the regex, with null input rejected.
 */
package net.talritor.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class Sha256ValidatorTest {

    @Test
    fun sha256IsLowercaseHexOfUtf8Bytes() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Sha256.getSHA256("abc"))
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", Sha256.getSHA256(""))
    }

    @Test
    fun validatorMatchesWholeInputWithAddressPhoneRegex() {
        // the regex of ui/settings/AddressAddActivity
        val phone = "^((13[0-9])|(14[0-9])|(15[0-3,5-9])|(16[5,6,7])|(17[0-9])|(18[0-9])|(19[1,8,9])|(110))\\d{8}$"
        assertTrue(Validator.validate(phone, "13812345678"))
        // Rejected because the character class after 15 leaves out 4.
        assertFalse(Validator.validate(phone, "15412345678"))
        assertFalse(Validator.validate(phone, "138123456789"))
        assertFalse(Validator.validate(phone, null))
        // The input contains three digits yet fails, so validate does not just search for a match
        // inside the input.
        assertFalse(Validator.validate("\\d{3}", "a123"))
    }
}
