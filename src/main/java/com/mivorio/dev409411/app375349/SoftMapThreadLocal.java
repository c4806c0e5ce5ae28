package com.mivorio.dev409411.app375349;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        // Each thread starts with its own soft reference to an empty map.
        return new SoftReference(new HashMap());
    }
}
