/*
 * Input stream wrapper whose skip keeps going until the full count is skipped or the wrapped
 * stream ends, instead of returning early when one underlying skip moves zero bytes.
 */
package com.mivorio.dev409411.app375349;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStreamCopy extends FilterInputStream {
    public SkipSafeInputStreamCopy(InputStream stream) {
        super(stream);
    }

    // Keeps skipping until the requested count is reached or the stream ends.
    @Override
    public final long skip(long skipCount) throws IOException {
        long uninterruptableSkipCount = 0L;
        // A zero or negative count returns 0 without touching the stream.
        while (uninterruptableSkipCount < skipCount) {
            long skipNow =  in.skip(skipCount - uninterruptableSkipCount);

            // A zero skip doesn't distinguish a stall from the end of the stream, so one byte is
            // read: -1 ends the loop and any byte counts as one skipped. For example, asking for
            // 10 with skips of 4, 0 (then one byte read) and 5 returns 10.
            if (skipNow == 0L) {
                int eofDetectByte = read();
                if (eofDetectByte < 0) {
                    break;
                }
                skipNow = 1L;
            }
            uninterruptableSkipCount += skipNow;
        }
        return uninterruptableSkipCount;
    }
}
