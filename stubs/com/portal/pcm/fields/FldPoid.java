// Stand-in for the PCM client library's field PIN_FLD_POID.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldPoid extends Field {
    private static final FldPoid inst = new FldPoid();

    private FldPoid() {
        super("PIN_FLD_POID");
    }

    public static FldPoid getInst() {
        return inst;
    }
}
