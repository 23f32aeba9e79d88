package app.util3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone login refuses a number before any request unless it is a mainland mobile number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {
    @Test
    public void refusesEmptyAndMalformedNumbers() {
        assertTrue(PhoneValidator.isValidPhoneNumber("13812345678"));
        assertFalse(PhoneValidator.isValidPhoneNumber(""));
        assertFalse(PhoneValidator.isValidPhoneNumber(null));
        assertFalse(PhoneValidator.isValidPhoneNumber("12812345678"));
        assertFalse(PhoneValidator.isValidPhoneNumber("1381234567"));
    }
}
