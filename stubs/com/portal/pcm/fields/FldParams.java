// Stand-in for the PCM client library's field PIN_FLD_PARAMS.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldParams extends Field {
    private static final FldParams inst = new FldParams();

    private FldParams() {
        super("PIN_FLD_PARAMS");
    }

    public static FldParams getInst() {
        return inst;
    }
}
