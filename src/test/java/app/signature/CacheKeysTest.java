/*
 * Robolectric tests of the cache keys. The empty signature is one shared instance whose digest
 * adds nothing. ObjectKey rejects null, compares by value and writes its text as UTF-8. The
 * UI-mode key writes the app-version key and then the night bits, and changes with the night
 * qualifier. An unknown package yields keys that equal nothing.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import cache.CacheKey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {

    /**
     * Digest of whatever the key writes into a fresh SHA-256.
     */
    private static byte[] digest(CacheKey key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDigest(digest);
        return digest.digest();
    }

    /**
     * Reference digest of the given byte arrays in order; with no arguments it is the digest of no
     * input.
     */
    private static byte[] digest(byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (byte[] part : parts) {
            digest.update(part);
        }
        return digest.digest();
    }

    @Test
    public void emptySignatureIsOneInstanceThatAddsNothing() throws Exception {
        assertSame(EmptySignature.getInstance(), EmptySignature.getInstance());
        assertArrayEquals(digest(), digest(EmptySignature.getInstance()));
    }

    @Test(expected = NullPointerException.class)
    public void objectKeyRejectsNull() {
        new ObjectKey(null);
    }

    @Test
    public void objectKeyComparesByValueAndDigestsItsTextAsUtf8() throws Exception {
        assertEquals(new ObjectKey("été"), new ObjectKey("été"));
        // The text is the same but the value types differ, so an Integer key and a String key are
        // not equal.
        assertNotEquals(new ObjectKey(1), new ObjectKey("1"));
        assertArrayEquals(digest("été".getBytes(StandardCharsets.UTF_8)), digest(new ObjectKey("été")));
    }

    @Test
    @Config(qualifiers = "night")
    public void uiModeSignatureDigestsTheAppVersionThenTheNightBits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        CacheKey key = UiModeSignature.create(context);

        // The manifest's versionCode is 1; UI_MODE_NIGHT_YES is 0x20.
        assertEquals(new ObjectKey("1"), AppVersionSignature.forContext(context));
        // The night bits follow the version text as a four-byte big-endian int.
        assertArrayEquals(digest("1".getBytes(StandardCharsets.UTF_8), new byte[]{0, 0, 0, 0x20}), digest(key));
        assertEquals(key, UiModeSignature.create(context));
        // Keys built separately are equal and hash alike.
        assertEquals(key.hashCode(), UiModeSignature.create(context).hashCode());
        // Switching the qualifier changes the UI mode, so a new key differs from the night key.
        RuntimeEnvironment.setQualifiers("notnight");
        assertNotEquals(key, UiModeSignature.create(context));
    }

    @Test
    public void unknownPackageGetsAKeyThatMatchesNothing() {
        Context unknown = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        };

        // Two keys for the same unknown package differ, so a later key for it does not match an
        // earlier one.
        assertNotEquals(AppVersionSignature.forContext(unknown), AppVersionSignature.forContext(unknown));
    }
}
