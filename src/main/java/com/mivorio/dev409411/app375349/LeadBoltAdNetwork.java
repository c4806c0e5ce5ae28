package com.mivorio.dev409411.app375349;

/**
 * LeadBolt, which this build leaves off: like NoOpAdNetwork, it never shows.
 */
final class LeadBoltAdNetwork extends NoOpAdNetwork {
}
