package unnamed;

/**
 * One in-place mixing pass over a shared zzca state. The four classes of this package implement
 * it; none of them reads or writes the two byte arrays.
 */
public interface BlockTransform {

    void transform(byte[] in, byte[] out);
}
