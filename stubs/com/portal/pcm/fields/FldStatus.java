// Stand-in for the PCM client library's field PIN_FLD_STATUS.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldStatus extends Field {
    private static final FldStatus inst = new FldStatus();

    private FldStatus() {
        super("PIN_FLD_STATUS");
    }

    public static FldStatus getInst() {
        return inst;
    }
}
