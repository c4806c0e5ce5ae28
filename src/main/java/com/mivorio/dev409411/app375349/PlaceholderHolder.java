/*
 * Holds the one Placeholder, built when this class first loads.
 */
package com.mivorio.dev409411.app375349;

final class PlaceholderHolder {
    public static final Placeholder instance = new Placeholder();
}
