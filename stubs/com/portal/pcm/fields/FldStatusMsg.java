// Stand-in for the PCM client library's field PIN_FLD_STATUS_MSG.
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldStatusMsg extends Field {
    private static final FldStatusMsg inst = new FldStatusMsg();

    private FldStatusMsg() {
        super("PIN_FLD_STATUS_MSG");
    }

    public static FldStatusMsg getInst() {
        return inst;
    }
}
