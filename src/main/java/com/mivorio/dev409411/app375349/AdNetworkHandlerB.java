package com.mivorio.dev409411.app375349;

/**
 * A network that this build leaves off: like NoOpAdNetwork, it never shows.
 */
final class AdNetworkHandlerB extends NoOpAdNetwork {
}
