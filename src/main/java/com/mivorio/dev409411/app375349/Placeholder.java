package com.mivorio.dev409411.app375349;

/**
 * A placeholder object.
 */
public final class Placeholder {
    /**
     * Package-private, so code outside the package gets the instance from PlaceholderHolder.
     */
    Placeholder() { }
}
