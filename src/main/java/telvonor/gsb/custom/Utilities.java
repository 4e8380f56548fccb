package telvonor.gsb.custom;

/**
 * Converts between a player's position in milliseconds and the seek bar's percent.
 */
public class Utilities {

    /**
     * Returns the played part in percent, from 0 to 100; 0 while the total is unknown.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        long percentage = currentDuration * 100 / totalDuration;
        return (int) Math.max(0, Math.min(100, percentage));
    }

    /**
     * Turns a percent of the bar back into milliseconds of the total duration.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
