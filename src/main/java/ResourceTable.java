/*
 * Parses a resource stream of entries written as #key:value into two vectors matched by index,
 * with keys lowercased and trimmed and values trimmed, and looks values up by key.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

// Loads "#key:value" entries from a resource file and gives
// key based access to the values (keys are case insensitive).
public class ResourceTable {
    Vector keys = new Vector();
    Vector values = new Vector();
    
    public ResourceTable(String resource) {
        DataInputStream dis = null;
        int ch = 0;
        String value = "";
        String key = "";
        try {
            // parse the file entry by entry; bytes are read as signed values
            InputStream is = this.getClass().getResourceAsStream(resource);
            dis = new DataInputStream(is);
            ch = (byte) dis.read();
            while (ch != -1) {
                key = "";
                value = "";
                while ((ch != -1) && (ch != '#')) {
                    ch = (byte) dis.read();
                }
                ch = (byte) dis.read();
                // A key ends at ':', a newline, the next '#' or the end of the stream.
                while ((ch != -1) && (ch != ':') && (ch != '\n') && (ch != '#')) {
                    key = key + (char) ch;
                    ch = (byte) dis.read();
                }
                // A blank key stores nothing; otherwise the terminator is skipped and the value
                // runs to the next '#' with newlines dropped, e.g. "#Title: Hello\n#x:1" gives
                // title = Hello and x = 1.
                if (key.trim().length() > 0) {
                    ch = (byte) dis.read();
                    while ((ch != -1) && (ch != '#')) {
                        if (ch != '\n') {
                            value = value + (char) ch;
                        }
                        
                        ch = (byte) dis.read();
                    }
                    keys.addElement(key.toLowerCase().trim());
                    values.addElement(value.trim());
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
            }
        }
    }
    
    public String get(String key) {
        try {
            // The given key is lowercased but not trimmed; a missing key gives index -1, so
            // elementAt throws and null is returned, and with duplicate keys the first one wins.
            return (String) this.values.elementAt(this.keys.indexOf(key
                    .toLowerCase()));
        } catch (Exception e) {
            return null;
        }
    }
}
