// Stand-in for the PCM client library's field PIN_FLD_VALUE.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldValue extends Field {
    private static final FldValue inst = new FldValue();

    private FldValue() {
        super("PIN_FLD_VALUE");
    }

    public static FldValue getInst() {
        return inst;
    }
}
