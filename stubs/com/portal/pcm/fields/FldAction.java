// Stand-in for the PCM client library's field PIN_FLD_ACTION.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldAction extends Field {
    private static final FldAction inst = new FldAction();

    private FldAction() {
        super("PIN_FLD_ACTION");
    }

    public static FldAction getInst() {
        return inst;
    }
}
