// Stand-in for the PCM client library's field PIN_FLD_STATUS_FLAGS.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldStatusFlags extends Field {
    private static final FldStatusFlags inst = new FldStatusFlags();

    private FldStatusFlags() {
        super("PIN_FLD_STATUS_FLAGS");
    }

    public static FldStatusFlags getInst() {
        return inst;
    }
}
