package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.internal.zzca;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/** Checks what the comments of the four transforms say a pass computes, through BlockTransform. */
public class BlockTransformTest {

    private static final Field[] WORDS = zzca.class.getFields();

    private static BlockTransform[] all(zzca s) {
        return new BlockTransform[] {
                new BitslicedTransform(s, new CipherParams()), new BlockTransform2(s, new CipherParams()),
                new BlockTransform3(s, new ConstructorMarker()), new SliceCipher(s, new CipherParams())};
    }

    private static zzca randomState(long seed) throws Exception {
        Random random = new Random(seed);
        zzca s = new zzca();
        for (Field f : WORDS) f.setLong(s, random.nextLong());
        return s;
    }

    private static long[] words(zzca s) throws Exception {
        long[] w = new long[WORDS.length];
        for (int i = 0; i < w.length; i++) w[i] = WORDS[i].getLong(s);
        return w;
    }

    // "Each bit position of the fields is updated independently of the others": a state holding
    // only bit j of each word (copied to all 64 positions) ends with bit j of the full run.
    @Test
    public void eachBitPositionIsMixedOnItsOwn() throws Exception {
        for (int k = 0; k < 4; k++) {
            zzca full = randomState(1);
            all(full)[k].transform(null, null);
            long[] after = words(full);
            for (int j : new int[] {0, 17, 63}) {
                long[] before = words(randomState(1));
                zzca slice = new zzca();
                for (int i = 0; i < WORDS.length; i++) WORDS[i].setLong(slice, -((before[i] >>> j) & 1));
                all(slice)[k].transform(null, null);
                long[] sliced = words(slice);
                for (int i = 0; i < WORDS.length; i++) {
                    assertEquals("class " + k + " word " + WORDS[i].getName() + " bit " + j,
                            -((after[i] >>> j) & 1), sliced[i]);
                }
            }
        }
    }

    // The byte arrays are never touched; each call starts from what the last one left.
    @Test
    public void secondCallCompoundsOnTheFirstAndLeavesTheArrays() throws Exception {
        for (int k = 0; k < 4; k++) {
            zzca s = randomState(2);
            byte[] in = {1, 2, 3};
            byte[] out = new byte[3];
            BlockTransform t = all(s)[k];
            t.transform(in, out);
            long[] once = words(s);
            t.transform(in, out);
            assertFalse("class " + k, Arrays.equals(once, words(s)));
            assertArrayEquals(new byte[] {1, 2, 3}, in);
            assertArrayEquals(new byte[3], out);
        }
    }

    // The closing steps the comments spell out, read off the state a pass leaves.
    @Test
    public void lastStepsEndAsTheCommentsSay() throws Exception {
        zzca s = randomState(3);
        all(s)[3].transform(null, null);
        // SliceCipher: "aL = (ab | T) ^ T (which is ab & ~T), and cb = T & ~ab": the two split
        // the bits where ab and T differ.
        assertEquals(s.ab & ~s.T, s.aL);
        assertEquals(0L, s.aL & s.cb);
        assertEquals(s.ab ^ s.T, s.aL | s.cb);

        s = randomState(4);
        all(s)[0].transform(null, null);
        // BitslicedTransform: "bA is the last field written", from bV | af.
        assertEquals(s.bV | s.af, s.bA);

        s = randomState(5);
        long h = s.H;
        all(s)[2].transform(null, null);
        // BlockTransform3: the last step masks aN with H, which the pass only reads.
        assertEquals(h, s.H);
        assertEquals(0L, s.aN & ~s.H);
    }
}
