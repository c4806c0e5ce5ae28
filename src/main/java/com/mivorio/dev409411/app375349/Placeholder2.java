/*
 * Declares an empty public final class with no fields or methods.
 */
package com.mivorio.dev409411.app375349;

public final class Placeholder2 {
}
