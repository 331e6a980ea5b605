// Stand-in for the PCM client library's flist: typed fields, one value each, in the order set.
// A value is a Poid, an Integer, a String, a nested FList or a SparseArray of FLists.
package com.portal.pcm;

import java.util.LinkedHashMap;
import java.util.Map;

public class FList {
    private final Map<Field, Object> fields = new LinkedHashMap<>();

    public void set(Field field, Object value) {
        fields.put(field, value);
    }

    public boolean hasField(Field field) {
        return fields.containsKey(field);
    }

    public Object get(Field field) {
        return fields.get(field);
    }

    // One line a field; nested flists and array elements, each with its index, are indented
    // under their parent.
    public String toString() {
        StringBuilder out = new StringBuilder();
        append(out, "");
        return out.toString();
    }

    private void append(StringBuilder out, String indent) {
        fields.forEach((field, value) -> {
            if (value instanceof SparseArray) {
                ((SparseArray) value).elements.forEach((index, elem) -> {
                    out.append(indent).append(field).append(" [").append(index).append("]\n");
                    elem.append(out, indent + "    ");
                });
            } else if (value instanceof FList) {
                out.append(indent).append(field).append('\n');
                ((FList) value).append(out, indent + "    ");
            } else {
                out.append(indent).append(field).append(' ')
                   .append(value instanceof String ? "\"" + value + "\"" : value).append('\n');
            }
        });
    }
}
