// Stand-in for the PCM client library's array field: FLists kept by their element index.
package com.portal.pcm;

import java.util.SortedMap;
import java.util.TreeMap;

public class SparseArray {
    final SortedMap<Integer, FList> elements = new TreeMap<>();

    public void add(int index, FList elem) {
        elements.put(index, elem);
    }
}
