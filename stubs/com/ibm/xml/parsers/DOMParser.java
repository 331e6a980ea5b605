// Stand-in for the XML4J parser, which no registry serves: Xerces' DOMParser has the same
// new DOMParser(), parse(String) and getDocument() that AgentSimulator calls.
package com.ibm.xml.parsers;

public class DOMParser extends org.apache.xerces.parsers.DOMParser {
}
