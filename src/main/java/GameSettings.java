/*
 * Holds the score, stage, difficulty and the sound and music mute flags, and persists them in the
 * record store "Digeebird" as three records. Record 1 is one byte for sound, record 2 is one byte
 * for music, and record 3 holds the bytes from toBytes. saveRecords writes records 1 and 2, and
 * record 3 too when full is true. loadSettings reads all three back, or resets and saves
 * everything when the store holds fewer than three. busy is raised for the duration of either
 * access.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameSettings {
    
    public int score;
    public boolean finished;
    public boolean dirty;
    public boolean soundMuted;
    public boolean musicMuted;
    public int stage;
    public int difficulty;
    /**
     * Set by each saveRecords call from the store's record count, and read by writeRecord to
     * choose between appending and overwriting.
     */
    boolean newStore;
    // True while the record store is being read or written.
    public boolean busy;
    
    public GameSettings() {
        this.score = 0;
        this.stage = 1;
        this.difficulty = 1;
    }
    
    byte[] toBytes() {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        byte[] bytes = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // Fixed 14-byte layout: score, finished, dirty, stage, difficulty; fromBytes must read
            // the fields in this same order.
            dos.writeInt(this.score);
            dos.writeBoolean(this.finished);
            dos.writeBoolean(this.dirty);
            dos.writeInt(this.stage);
            dos.writeInt(this.difficulty);
            bytes = baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                dos.close();
            } catch (Exception e) {
            }
            try {
                baos.close();
            } catch (Exception e) {
            }
        }
        return bytes;
    }
    
    void fromBytes(byte[] data) {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(data));
            // A record shorter than 14 bytes stops at the first failed read; fields read before it
            // are updated and the rest keep their values.
            this.score = dis.readInt();
            this.finished = dis.readBoolean();
            this.dirty = dis.readBoolean();
            this.stage = dis.readInt();
            this.difficulty = dis.readInt();
        } catch (Exception e) {
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
            }
        }
    }
    
    private void writeRecord(RecordStore rs, byte[] data, int recordId) {
        try {
            // A new store gets only the records it lacks appended, so the ids they get follow the
            // call order 1, 2, 3.
            if (this.newStore && rs.getNumRecords() < recordId) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
        } catch (RecordStoreNotFoundException e) {
        } catch (Exception e) {
        }
    }
    
    // Save only settings.
    public void saveSettings() {
        // On a store with fewer than three records this leaves record 3 unwritten, so a following
        // loadSettings still finds the store incomplete and resets it.
        saveRecords(false);
    }
    
    // Save all.
    public void saveAll() {
        saveRecords(true);
    }
    
    // Save to store.
    public void saveRecords(boolean full) {
        RecordStore rs = null;
        // Reused for records 1 and 2; each record is written before data[0] is set for the next.
        byte[] data = new byte[1]; // Boolean.
        busy = true;
        try {
            rs = RecordStore.openRecordStore("Digeebird", true);
            // Fewer than three records means the store is treated as new, and the records it lacks
            // are added.
            if (rs.getNumRecords() < 3) {
                this.newStore = true;
            } else {
                this.newStore = false;
            }
            // First initialize.
            // sound and music.
            if (!this.soundMuted) {
                // A stored 1 means sound plays; loadSettings reads any other value as muted.
                data[0] = 1;
            } else {
                data[0] = 0;
            }
            writeRecord(rs, data, 1);
            if (!this.musicMuted) {
                data[0] = 1;
            } else {
                data[0] = 0;
            }
            writeRecord(rs, data, 2);
            // Now the game state.
            if (full) {
                byte[] allData = toBytes();
                writeRecord(rs, allData, 3);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        busy = false;
    }
    
    public void loadSettings () {
        RecordStore rs = null;
        busy = true;
        try {
            rs = RecordStore.openRecordStore("Digeebird", true);
            // An incomplete store, such as a freshly created empty one, is filled by resetting the
            // state and calling saveAll, which reopens the store and appends the missing records.
            if (rs.getNumRecords() < 3) {
                rs.closeRecordStore();
                resetState();
                saveAll();
                return;
            }
            byte[] data = rs.getRecord(1);
            if (data[0] == 1) {
                soundMuted = false;
            } else {
                soundMuted = true;
            }
            data = rs.getRecord(2);
            if (data[0] == 1) {
                musicMuted = false;
            } else {
                musicMuted = true;
            }
            data = rs.getRecord(3);
            // Sound and music flags come from records 1 and 2, not from this byte array.
            fromBytes(data);
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        busy = false;
    }
    
    public void markDirty() {
        this.dirty = true;
    }
    
    /**
     * Stage and difficulty are left as they are.
     */
    public void resetState() {
        markDirty();
        this.finished = false;
        this.score = 0;
        this.soundMuted = false;
        this.musicMuted = false;
    }
}
