// Stand-in for Huawei ScanKit (Huawei repository only): one decoded code.
package com.huawei.hms.ml.scan;

import java.io.Serializable;

public class HmsScan implements Serializable {
    public static final int ALL_SCAN_TYPE = 0;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
