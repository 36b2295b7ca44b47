package unnamed;

/**
 * Parameter type of the public BlockTransform3 constructor, which never reads it. It carries
 * nothing; it only tells that constructor apart from the private one.
 */
public final class ConstructorMarker {
}
