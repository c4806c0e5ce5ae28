/*
 * Two static ints shared by the whole process, not per instance.
 */
package com.mivorio.dev409411.app375349;

public final class IntPair {
    static int first;
    static int second;
}
