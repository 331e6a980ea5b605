// Stand-in for the PCM client library's log: appends lines to javapcm.log in the working
// directory. The flags are a mask of levels; a line is written only when its level is in it.
package com.portal.pcm;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;

public class ErrorLog {
    static final int MESSAGE = 1;
    static final int DEBUG = 8;

    private String name = "";
    private int flags = 0xffffffff;

    public void setName(String name) {
        this.name = name;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void log(String msg) {
        log(MESSAGE, msg);
    }

    void log(int level, String msg) {
        if ((flags & level) == 0) {
            return;
        }
        try (FileWriter out = new FileWriter("javapcm.log", true)) {
            out.write(String.format("%s %tF %<tT %s: %s%n", level == DEBUG ? "D" : "M", new Date(), name, msg));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
