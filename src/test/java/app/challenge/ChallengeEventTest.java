/*
 * Checks the one-shot event wrapper: getContentIfNotHandled returns the content the first time and
 * null after that, while getContent keeps returning it.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChallengeEventTest {
    @Test
    public void contentIsHandedOutOnceButStaysReadable() {
        ChallengeEvent event = new ChallengeEvent("card 3");
        assertEquals("card 3", event.getContentIfNotHandled());
        assertNull(event.getContentIfNotHandled());
        assertEquals("card 3", event.getContent());
    }
}
