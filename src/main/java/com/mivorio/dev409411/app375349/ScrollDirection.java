/*
 * The direction of a scroll: none, left or right.
 */
package com.mivorio.dev409411.app375349;

enum ScrollDirection {
    NONE, LEFT, RIGHT
}
