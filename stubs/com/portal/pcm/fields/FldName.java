// Stand-in for the PCM client library's field PIN_FLD_NAME.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldName extends Field {
    private static final FldName inst = new FldName();

    private FldName() {
        super("PIN_FLD_NAME");
    }

    public static FldName getInst() {
        return inst;
    }
}
