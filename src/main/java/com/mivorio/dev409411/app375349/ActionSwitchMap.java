/*
 * Declares an empty, package-private final class with no members.
 */
package com.mivorio.dev409411.app375349;

final class ActionSwitchMap {
}
