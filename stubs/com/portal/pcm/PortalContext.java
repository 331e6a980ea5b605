// Stand-in for the PCM client library's connection and for the billing server behind it, which
// can't be had here. connect() takes infranet.connection from Infranet.properties in the working
// directory; opcode() logs the call and its input flist and answers with the input's POID.
package com.portal.pcm;

import com.portal.pcm.fields.FldPoid;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class PortalContext {
    private static final ErrorLog defaultLog = new ErrorLog();

    private String connection = null;

    public static ErrorLog getDefaultLog() {
        return defaultLog;
    }

    public void connect() throws EBufException {
        Properties props = new Properties();
        try (FileReader in = new FileReader("Infranet.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw fail("connect: cannot read Infranet.properties: " + e);
        }
        connection = props.getProperty("infranet.connection");
        if (connection == null) {
            throw fail("connect: infranet.connection is not set in Infranet.properties");
        }
        defaultLog.log(ErrorLog.DEBUG, "connect: " + connection);
    }

    public FList opcode(int opcode, FList in) throws EBufException {
        if (connection == null) {
            throw fail("opcode " + opcode + ": not connected");
        }
        if (!in.hasField(FldPoid.getInst())) {
            throw fail("opcode " + opcode + ": input flist has no PIN_FLD_POID");
        }
        defaultLog.log(ErrorLog.DEBUG, "opcode " + opcode + " input flist:\n" + in);
        FList out = new FList();
        out.set(FldPoid.getInst(), in.get(FldPoid.getInst()));
        return out;
    }

    public void close(boolean all) throws EBufException {
        connection = null;
    }

    private EBufException fail(String why) {
        defaultLog.log(ErrorLog.MESSAGE, why);
        return new EBufException(why);
    }
}
