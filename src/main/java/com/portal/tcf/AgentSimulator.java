/*
 * Reads an XML file into an FList, connects to Infranet through PortalContext and sends that FList
 * to opcode 2451. main applies the command-line options to instance fields, starts logging,
 * converts the XML, and then connects, calls the opcode and disconnects only if conversion
 * produced an FList. Conversion shares state in instance fields: parseXML must run first because
 * it creates flist and params. processNodeParams then creates paramflist before its NAME, VALUE
 * and ACTION handlers write into it.
 */
package com.portal.tcf;

import com.ibm.xml.parsers.DOMParser;
import com.portal.pcm.EBufException;
import com.portal.pcm.ErrorLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAction;
import com.portal.pcm.fields.FldExtendedInfo;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldParams;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldStatusFlags;
import com.portal.pcm.fields.FldStatusMsg;
import com.portal.pcm.fields.FldValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class AgentSimulator {
    ErrorLog        elog        = null;
    PortalContext   ctx         = null;
    FList           flist       = null;
    FList           paramflist  = null;
    SparseArray     params      = null;
    /**
     * Written as FldStatus into every PARAMS entry, while status, status_flags and status_msg go
     * into the top-level FList for each EVENT_OBJ.
     */
    int             fstatus     = 0;
    int             status      = 0;
    int             status_flags= 0;
    String          status_msg  = "AgentSimulator Default Status Message";
    String          srcFile     = "SvcOrder.xml";
    boolean         onlyDebug   = false;
    /**
     * Index for the next PARAMS entry in params; parseXML does not reset it, so a second
     * conversion on the same object would continue from the previous count.
     */
    int             elem_id     = 0;
    
    //Method to start logging data to a logfile
    public void startLogging() {
        // In debug-only mode the log gets flag value 8, otherwise all 32 bits set; any failure
        // here ends the program with exit code 1.
        elog = null;
        try {
            elog = PortalContext.getDefaultLog();
            elog.setName("AgentSimulator");
            if(onlyDebug)
                elog.setFlags(8);
            else
                elog.setFlags(0xffffffff);
        } catch(Exception e) {
            log("Logging Error...");
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    // Connect to Infranet
    public boolean connect() {
        // Returns false instead of throwing so main can skip the opcode call; only EBufException
        // is caught here.
        ctx = null;
        try {
            log("About to connect to Infranet...");
            ctx = new PortalContext();
            ctx.connect();
            log("Connected to Infranet...");
            return(true);
        } catch ( EBufException e ) {
            log("Failed.");
            log("See the javapcm.log logfile for more details.");
            return(false);
        }
    }

    // Disconnect from Infranet
    public void disconnect() {
        log("About to disconnect from Infranet...");
        try {
            // ctx is still null if connect was never called, so the close is skipped; a failing
            // close is swallowed because the program is ending anyway.
            if ( ctx != null ) {
                ctx.close(true);
            }
        } catch ( EBufException e ) {
            // Ignore
        }
    }

    // Main routine
    public static void main( String[] args ) throws Exception {
        AgentSimulator simulator = new AgentSimulator();

        // Only the second character of an argument is checked, so "-sx" acts like "-s", and
        // unknown options and arguments without a dash are skipped. Value options consume the
        // following argument through ++i; a missing or non-numeric value prints usage and exits
        // with 1. Example: "-s 2 -m done" sets status to 2 and status_msg to "done".
        for(int i=0;i<args.length;i++) {
            if(args[i].startsWith("-") && args[i].length() > 1) {
                char        opt = args[i].charAt(1);
                switch(opt) {
                    case 's':
                        try {
                            simulator.status = Integer.parseInt(args[++i]);
                        } catch(Exception exp) {
                            usage();
                            System.exit(1);
                        }
                        break;
                    case 'f':
                        try {
                            simulator.status_flags = Integer.parseInt(args[++i]);
                        } catch(Exception exp) {
                            usage();
                            System.exit(1);
                        }
                        break;
                    case 't':
                        try {
                            simulator.fstatus = Integer.parseInt(args[++i]);
                        } catch(Exception exp) {
                            usage();
                            System.exit(1);
                        }
                        break;
                    case 'm':
                        try {
                            simulator.status_msg = args[++i];
                        } catch(Exception exp) {
                            usage();
                            System.exit(1);
                        }
                        break;
                    case 'x':
                        try {
                            simulator.srcFile = args[++i];
                        } catch(Exception exp) {
                            usage();
                            System.exit(1);
                        }
                        break;
                    case 'd':
                        simulator.onlyDebug = true;
                        break;
                    case 'h':
                    // '?' falls through to the same handling as 'h' and exits with 0.
                    case '?':
                        usage();
                        System.exit(0);
                } /* end switch */
            } /* end if */
        } /* end for */

        simulator.startLogging();
        FList flist = simulator.xmlToFlist(simulator.srcFile);
        // Short-circuit order means no connection is opened when the XML could not be converted.
        if (flist != null && simulator.connect()) {
            try {
                simulator.ctx.opcode(2451, flist);
                simulator.log("All Done...");
            } catch (Exception exp) {
                simulator.log("An Error Occured While Calling The Opcode..." + exp);
            }
            simulator.disconnect();
        }
    }
    
    public static void usage() {
        System.out.println("Usage: Java AgentSimulator [-d] [-s <status>] [-f <status_flags>] [-t <feature_status>][-m <status_msg>] [-x <xml_file>]");
    }
    
    /**
     * Always prints to standard output as well, so messages appear even before startLogging or
     * when the error log fails.
     */
    public void log(String msg) {
        try {
            if(elog != null)
                elog.log(msg);
        } catch(Exception exp) {
        }
        System.out.println(msg);
    }
    
    /**
     * Returns null when parsing or conversion throws, which main uses as the signal to stop; the
     * parameter hides the srcFile field.
     */
    public FList xmlToFlist(String srcFile) {
        Document document = null;
        try {
            DOMParser myParser = new DOMParser();
            myParser.parse(srcFile);
            document = myParser.getDocument();
        } catch (Exception exp) {
            log("xmlToFlist: Error In Parsing XML File..." + exp);
            return(null);
        }
        
        try {
            Element element = document.getDocumentElement();
            parseXML(element);
            log("xmlToFlist: Converted Flist...\r\n" + flist);
        } catch (Exception exp) {
            log("xmlToFlist: Invalid XML File..." + exp);
            return(null);
        }
        return(flist);
    }
    
    /**
     * getElementsByTagName searches all descendants, so matching elements are found at any depth;
     * with several EVENT_OBJ elements the last one's values win.
     */
    public void parseXML(Element element) {
        
        flist = new FList();
        
        params = new SparseArray();
        
        NodeList event_objs = element.getElementsByTagName("EVENT_OBJ");
        for(int i=0; i<event_objs.getLength(); i++) {
            processNodeEventObj(event_objs.item(i));
        }
        
        NodeList service_order_infos = element.getElementsByTagName("SERVICE_ORDER_INFO");
        for(int i=0; i<service_order_infos.getLength(); i++) {
            processNodeServiceOrderInfo(service_order_infos.item(i));
        }
        
        // PARAMS entries from every SERVICE_ORDER_INFO end up in one SparseArray, nested as
        // FldParams inside an FldExtendedInfo substruct.
        FList extinfo = new FList();
        
        extinfo.set(FldParams.getInst(), params);
        
        flist.set(FldExtendedInfo.getInst(), extinfo);
        
    }
    
    public void processNodeEventObj(Node node) {
        if(node.hasChildNodes()) {
            NodeList children = node.getChildNodes();
            // Only the first child is examined, so an element whose first child is a comment or
            // nested element adds nothing, and the status fields are only set when a poid text is
            // found.
            if(children.item(0).getNodeType() == Node.TEXT_NODE) {
                flist.set(FldPoid.getInst(), Poid.valueOf(children.item(0).getNodeValue()));
                
                flist.set(FldStatus.getInst(), status);
                flist.set(FldStatusFlags.getInst(), status_flags);
                flist.set(FldStatusMsg.getInst(), status_msg);
                
            }
        }
    }
    
    public void processNodeServiceOrderInfo(Node node) {
        
        // This local list hides the params field; entries are still added to the field inside
        // processNodeParams.
        NodeList params = ((Element)node).getElementsByTagName("PARAMS");
        for(int i=0; i<params.getLength(); i++) {
            processNodeParams(params.item(i));
        }
    }
    
    public void processNodeParams(Node node) {
        
        // A fresh FList per PARAMS element keeps values from one entry leaking into the next;
        // NAME, VALUE and ACTION are matched case-insensitively, and a repeated tag overwrites the
        // earlier value.
        paramflist = new FList();
        if(node.hasChildNodes()) {
            NodeList children = node.getChildNodes();
            for(int k=0; k<children.getLength(); k++) {
                if(children.item(k).getNodeType() == Node.ELEMENT_NODE &&
                   children.item(k).getNodeName().equalsIgnoreCase("NAME")) {
                        processNodeName(children.item(k));
                   } else if(children.item(k).getNodeType() == Node.ELEMENT_NODE &&
                   children.item(k).getNodeName().equalsIgnoreCase("VALUE")) {
                       processNodeValue(children.item(k));
                   } else if(children.item(k).getNodeType() == Node.ELEMENT_NODE &&
                   children.item(k).getNodeName().equalsIgnoreCase("ACTION")) {
                       processNodeAction(children.item(k));
                   }
            }
        }
        // The same fstatus is applied to every entry. Example: a PARAMS with only NAME "speed" and
        // ACTION becomes an entry with Name, Action, Status and an empty-string Value.
        paramflist.set(FldStatus.getInst(), fstatus);
        if ( !paramflist.hasField(FldValue.getInst()) ) {
            paramflist.set(FldValue.getInst(), "");
        }
        // Post-increment gives the first entry index 0, the second 1, and so on.
        params.add(elem_id++,paramflist);
    }
    
    public void processNodeName(Node node) {
        if(node.hasChildNodes()) {
            NodeList children = node.getChildNodes();
            // The text is used exactly as it appears, with no trimming, so surrounding whitespace
            // inside the tag is kept.
            if(children.item(0).getNodeType() == Node.TEXT_NODE) {
                paramflist.set(FldName.getInst(), children.item(0).getNodeValue());
            }
        }
    }
    
    public void processNodeValue(Node node) {
        if(node.hasChildNodes()) {
            NodeList children = node.getChildNodes();
            if(children.item(0).getNodeType() == Node.TEXT_NODE) {
                // An empty VALUE tag has no child, leaving the field unset until processNodeParams
                // fills in the empty string.
                paramflist.set(FldValue.getInst(), children.item(0).getNodeValue());
            }
        }
    }

    public void processNodeAction(Node node) {
        if(node.hasChildNodes()) {
            NodeList children = node.getChildNodes();
            if(children.item(0).getNodeType() == Node.TEXT_NODE) {
                // Same first-child rule as NAME and VALUE; without an ACTION tag the entry simply
                // has no FldAction field.
                paramflist.set(FldAction.getInst(), children.item(0).getNodeValue());
            }
        }
    }
}
