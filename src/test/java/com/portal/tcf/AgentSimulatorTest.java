/*
 * Runs AgentSimulator end to end as a separate JVM whose working directory is a fresh temporary
 * folder, so PortalContext reads Infranet.properties and ErrorLog writes javapcm.log there. Each
 * test first puts its inputs in that folder, copied from the project directory by ship or written
 * by write. It then calls run, which leaves the child's console text in out and the log in log,
 * and asserts on both. Only paramsRules differs: it calls xmlToFlist in-process and compares
 * FList.toString output.
 */
package com.portal.tcf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AgentSimulatorTest {
    /**
     * JUnit makes a new folder before each test and deletes it after, so input files and
     * javapcm.log never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both fields are overwritten by every run call, so assertions see only the latest run.
     */
    String out;
    String log;

    // Runs main in a child JVM in the temporary folder; keeps what it printed and javapcm.log.
    int run(String... args) throws Exception {
        // Four fixed slots (java binary, -cp, class path, main class) come before the arguments,
        // hence the extra 4.
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "com.portal.tcf.AgentSimulator";
        System.arraycopy(args, 0, cmd, 4, args.length);
        // Merging stderr into stdout lets one string hold messages printed to either stream.
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        out = new String(p.getInputStream().readAllBytes());
        int code = p.waitFor();
        File logFile = new File(tmp.getRoot(), "javapcm.log");
        // A run that never logs yields an empty log instead of an exception.
        log = logFile.exists() ? Files.readString(logFile.toPath()) : "";
        return code;
    }

    void ship(String name) throws Exception {
        // Path.of(name) is relative, so tests must run from a directory holding SvcOrder.xml and
        // Infranet.properties.
        Files.copy(Path.of(name), tmp.getRoot().toPath().resolve(name), StandardCopyOption.REPLACE_EXISTING);
    }

    void write(String name, String text) throws Exception {
        Files.writeString(tmp.getRoot().toPath().resolve(name), text);
    }

    @Test
    public void sendsServiceOrder() throws Exception {
        ship("SvcOrder.xml");
        ship("Infranet.properties");
        assertEquals(0, run("-x", "SvcOrder.xml", "-s", "2", "-f", "1", "-m", "Activated", "-t", "3"));
        // PortalContext.opcode logs its input flist after "opcode 2451 input flist:", so the same
        // text is expected on the console and in the log.
        String flist = "PIN_FLD_POID 0.0.0.1 /event/provisioning/service_order 1234 0\n"
            + "PIN_FLD_STATUS 2\nPIN_FLD_STATUS_FLAGS 1\nPIN_FLD_STATUS_MSG \"Activated\"\n"
            + "PIN_FLD_EXTENDED_INFO\n    PIN_FLD_PARAMS [0]\n        PIN_FLD_NAME \"MSISDN\"\n";
        assertTrue(out, out.contains(flist));
        assertTrue(out, out.contains("        PIN_FLD_ACTION \"A\"\n        PIN_FLD_STATUS 3\n    PIN_FLD_PARAMS [1]"));
        assertTrue(out, out.contains("Connected to Infranet...\nAll Done...\nAbout to disconnect from Infranet..."));
        assertTrue(log, log.contains("opcode 2451 input flist:\n" + flist));
        assertTrue(log, log.contains("AgentSimulator: All Done..."));
    }

    @Test
    public void debugLogHoldsOnlyTheTraceAndDefaultsApply() throws Exception {
        ship("SvcOrder.xml");
        ship("Infranet.properties");
        // With no -x, -s, -f, -m or -t, the expected defaults are status 0, flags 0 and the
        // default message.
        assertEquals(0, run("-d"));
        assertTrue(log, log.contains("opcode 2451 input flist:\n"));
        assertTrue(log, log.contains("PIN_FLD_STATUS 0\nPIN_FLD_STATUS_FLAGS 0\n"
            + "PIN_FLD_STATUS_MSG \"AgentSimulator Default Status Message\"\n"));
        assertFalse(log, log.contains("Connected to Infranet..."));
        assertFalse(log, log.contains("Converted Flist"));
    }

    @Test
    public void usage() throws Exception {
        String line = "Usage: Java AgentSimulator [-d]";
        assertEquals(0, run("-h"));
        assertTrue(out, out.startsWith(line));
        assertEquals(1, run("-s", "x"));
        assertTrue(out, out.startsWith(line));
        assertEquals(1, run("-x"));
        assertTrue(out, out.startsWith(line));
    }

    @Test
    public void badInputNeverConnects() throws Exception {
        ship("Infranet.properties");
        write("bad.xml", "<SERVICE_ORDER><EVENT_OBJ>1</SERVICE_ORDER>");
        run("-x", "bad.xml");
        assertTrue(out, out.contains("xmlToFlist: Error In Parsing XML File..."));
        // The lowercase text matches the "About to disconnect" message.
        assertFalse(out, out.contains("connect"));
        // Well-formed XML, but the POID id "x" fails Long.parseLong in Poid.valueOf.
        write("bad.xml", "<SERVICE_ORDER><EVENT_OBJ>0.0.0.1 /event x</EVENT_OBJ></SERVICE_ORDER>");
        run("-x", "bad.xml");
        assertTrue(out, out.contains("xmlToFlist: Invalid XML File..."));
        assertFalse(out, out.contains("connect"));
    }

    @Test
    public void noConnectionWithoutProperties() throws Exception {
        ship("SvcOrder.xml");
        run();
        assertTrue(out, out.contains("Failed.\nSee the javapcm.log logfile for more details."));
        // PortalContext.connect logs this when the properties file is absent, and opcode is then
        // never reached.
        assertTrue(log, log.contains("cannot read Infranet.properties"));
        assertFalse(log, log.contains("opcode"));
    }

    @Test
    public void opcodeErrorStillDisconnects() throws Exception {
        ship("Infranet.properties");
        // An empty SERVICE_ORDER gives a flist without PIN_FLD_POID, which makes opcode throw.
        write("SvcOrder.xml", "<SERVICE_ORDER/>");
        run();
        assertTrue(out, out.contains("An Error Occured While Calling The Opcode..."
            + "com.portal.pcm.EBufException: opcode 2451: input flist has no PIN_FLD_POID\n"
            + "About to disconnect from Infranet..."));
    }

    // PARAMS are numbered across every SERVICE_ORDER_INFO; a missing VALUE, or one that is not
    // text, leaves ""; child names match in any case; only the first child of EVENT_OBJ counts.
    @Test
    public void paramsRules() throws Exception {
        write("order.xml", "<SERVICE_ORDER><EVENT_OBJ><!-- c -->0.0.0.1 /a 1</EVENT_OBJ>"
            + "<SERVICE_ORDER_INFO><PARAMS><name>A</name></PARAMS></SERVICE_ORDER_INFO>"
            + "<SERVICE_ORDER_INFO><PARAMS><NAME>B</NAME><VALUE><!-- c -->1</VALUE></PARAMS>"
            + "</SERVICE_ORDER_INFO></SERVICE_ORDER>");
        // An absolute path is needed because this JVM's working directory is not the temporary
        // folder.
        FList flist = new AgentSimulator().xmlToFlist(new File(tmp.getRoot(), "order.xml").getPath());
        // EVENT_OBJ's first child is a comment, so no PIN_FLD_POID line appears; B's VALUE also
        // starts with a comment, giving "".
        assertEquals("PIN_FLD_EXTENDED_INFO\n"
            + "    PIN_FLD_PARAMS [0]\n        PIN_FLD_NAME \"A\"\n        PIN_FLD_STATUS 0\n        PIN_FLD_VALUE \"\"\n"
            + "    PIN_FLD_PARAMS [1]\n        PIN_FLD_NAME \"B\"\n        PIN_FLD_STATUS 0\n        PIN_FLD_VALUE \"\"\n",
            flist.toString());
    }
}
