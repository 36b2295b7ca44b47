/*
 * Small working replacement for uk.co.deanwild.materialshowcaseview.ShowcaseConfig (the
 * MaterialShowcaseView library, not served here): the settings a MaterialShowcaseSequence applies
 * to its items; here only the delay before each item shows.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    long delay;

    public void setDelay(long delayMillis) {
        this.delay = delayMillis;
    }
}
