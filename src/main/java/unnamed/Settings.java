/*
 * Keeps string key-value pairs in a Hashtable, loaded from record 1 of the "settings" store when
 * constructed and written back as a whole by save. The record holds a count followed by that many
 * pairs of UTF key and value. put changes only memory, so a change is lost unless save is called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Named values kept in one record of a RecordStore and read back at start.
 */
public final class Settings {
    private static final String STORE = "settings";
    private final Hashtable values = new Hashtable();

    /**
     * Reads what was saved; a store that is missing or unreadable leaves no values.
     */
    public Settings() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                // Record ids start at 1, so the first record added is the one read here; an empty
                // store leaves the table empty.
                if (rs.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                    for (int n = in.readInt(); n > 0; n--) {
                        String key = in.readUTF();
                        values.put(key, in.readUTF());
                    }
                }
            } finally {
                // Closing in finally releases the store even when a read fails midway; pairs read
                // before the failure stay in the table.
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println("Settings not read: " + e);
        }
    }

    public final String get(String key) {
        return (String) values.get(key);
    }

    public final void put(String key, String value) {
        values.put(key, value);
    }

    public final void setTimeLeft(int seconds) {
        put("time", String.valueOf(seconds));
    }

    public final void save() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(values.size());
        for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            out.writeUTF(key);
            out.writeUTF((String) values.get(key));
        }
        byte[] data = bytes.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(STORE, true);
        try {
            // The first save adds record 1, and later saves overwrite it, so the store keeps a
            // single record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
        } finally {
            rs.closeRecordStore();
        }
    }
}
