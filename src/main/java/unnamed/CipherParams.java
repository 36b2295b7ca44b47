package unnamed;

/**
 * Parameter type of the BitslicedTransform, BlockTransform2 and SliceCipher constructors, which
 * never read it. It carries nothing.
 */
public final class CipherParams {
}
