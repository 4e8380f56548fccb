package telvonor.gsb.custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
    private final Utilities utils = new Utilities();

    @Test
    public void percentStaysWithinTheBar() {
        assertEquals(33, utils.getProgressPercentage(60000, 180000));
        assertEquals(100, utils.getProgressPercentage(180500, 180000));
        // MediaPlayer reports -1 while it knows no duration.
        assertEquals(0, utils.getProgressPercentage(500, -1));
    }

    @Test
    public void percentTurnsBackIntoMilliseconds() {
        assertEquals(90000, utils.progressToTimer(50, 180000));
        // A long song must not overflow int on the way.
        assertEquals(21600000, utils.progressToTimer(100, 21600000));
    }
}
