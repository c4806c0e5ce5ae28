/*
 * Adds no methods of its own to ClassNamesProvider.
 */
package com.mivorio.dev409411.app375349;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
