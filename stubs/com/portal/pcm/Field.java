// Stand-in for the PCM client library: the base of the com.portal.pcm.fields singletons,
// each shown by its field name.
package com.portal.pcm;

public class Field {
    private final String name;

    protected Field(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
