// Stand-in for the PCM client library's field PIN_FLD_EXTENDED_INFO.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldExtendedInfo extends Field {
    private static final FldExtendedInfo inst = new FldExtendedInfo();

    private FldExtendedInfo() {
        super("PIN_FLD_EXTENDED_INFO");
    }

    public static FldExtendedInfo getInst() {
        return inst;
    }
}
