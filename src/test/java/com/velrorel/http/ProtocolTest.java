/*
 * Checks both ends of the app's wire format under Robolectric. One test covers HttpManager.toMap
 * turning a JSON reply into a map of strings. The other covers BaseActivity's request encoding and
 * its MD5 digest.
 */
package com.velrorel.http;

import com.velrorel.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    @Test
    public void replyValuesBecomeStringsWithListsKeptAsJson() {
        // Scalars become their text (3 gives "3"), arrays and objects keep their JSON text, and
        // JSON null leaves no value. A body that is not JSON gives null instead of a map.
        HashMap<String, String> map = HttpManager.toMap(
                "{\"transStat\":\"S\",\"count\":3,\"list\":[{\"a\":\"1\"}],\"info\":{\"b\":2},\"none\":null}");
        assertEquals("S", map.get("transStat"));
        assertEquals("3", map.get("count"));
        assertEquals("[{\"a\":\"1\"}]", map.get("list"));
        assertEquals("{\"b\":2}", map.get("info"));
        assertNull(map.get("none"));
        assertNull(HttpManager.toMap("<html>busy</html>"));
    }

    @Test
    public void requestValuesAreUrlEncodedAndSignedWithLowerCaseMd5() {
        // Pairs are joined with "&" in the given order and percent-encoded as UTF-8. "&" becomes
        // %26, "=" becomes %3D, and 中 becomes its three bytes, E4 B8 AD.
        assertEquals("a=x%26y%3Dz&b=%E4%B8%AD",
                BaseActivity.getHttpStringNewHttp(new String[][]{{"a", "x&y=z"}, {"b", "中"}}));
        // The known MD5 of "abc", as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BaseActivity.md5("abc"));
    }
}
