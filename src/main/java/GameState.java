/*
 * Keeps game settings, high scores, championship progress and usage counters, mostly in static
 * fields, and persists them in four MIDP record stores, one per slot: 0 settings, 1 high scores, 2
 * championship progress, 3 item and usage counters. The constructor allocates the arrays and the
 * 3x5 Cell table, then calls loadSlot for each slot. When that returns false, initSlot deletes the
 * store, restores defaults through resetCategory and writes them back. Each slot holds one record,
 * id 1, written with DataOutputStream, so saveSlot and loadSlot must handle the same fields in the
 * same order. The store field is opened and closed inside each call and is not kept between calls.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameState
{
    /**
     * Record store names indexed by slot 0..3; saveSlot, loadSlot, deleteSlot and resetCategory
     * all use this same numbering.
     */
    private static final String[] saveSlots;
    public static int status;
    public static int mode;
    public static int lastChoice;
    public static boolean started;
    public static boolean savedCounterDone;
    public static boolean resumeAvailable;
    public static boolean musicOn;
    public static boolean sfxOn;
    public static int progress;
    public static int bonus;
    public static int championshipRider;
    public static int championshipBull;
    public static int trainingRider;
    public static int trainingBull;
    /**
     * Grid of 3 rows by 5 Cells stored in slot 2. It is static, so each GameState constructor
     * replaces the grid that the whole class sees.
     */
    public static Cell[][] table;
    public static int difficulty;
    public static int levelLimit;
    public static boolean showIntro;
    public static int volume;
    public static boolean showHints;
    public static int language;
    public static int totalPlays;
    /**
     * Record count from the latest loadSlot; only zero versus non-zero matters.
     */
    private int recordCount;
    /**
     * Open only during saveSlot or loadSlot, and set back to null after closing so the finally
     * blocks close it at most once.
     */
    private RecordStore store;
    /**
     * Persisted in slot 0 and written by setBonus.
     */
    public int credits;
    /**
     * Three entries persisted in slot 1; loadSlot and copySlots fill the existing objects in
     * place.
     */
    public HighScoreEntry[] highScores;
    /**
     * Four counters persisted in slot 3, changed only through incrementItem.
     */
    private int[] itemCounts;
    /**
     * Three groups of five counters persisted in slot 3; the group argument of incrementUsage and
     * getUsage is 1-based.
     */
    private int[][] usageCounts;

    public GameState() {
        this.recordCount = 0;
        this.credits = 0;
        this.itemCounts = new int[4];
        this.usageCounts = new int[3][5];
        // Defaults for the case where slot 0 cannot be read; a successful loadSlot(0) overwrites
        // them.
        GameState.volume = AppConfig.defaultVolume;
        GameState.language = 0;
        GameState.musicOn = true;
        GameState.sfxOn = true;
        // The entries and Cells must exist before the slot loop, because loadSlot writes into
        // existing objects and does not create them.
        this.highScores = new HighScoreEntry[3];
        for (int i = 0; i < this.highScores.length; ++i) {
            this.highScores[i] = new HighScoreEntry();
        }
        GameState.table = new Cell[3][];
        for (int j = 0; j < GameState.table.length; ++j) {
            GameState.table[j] = new Cell[5];
        }
        for (int k = 0; k < GameState.table.length; ++k) {
            for (int l = 0; l < GameState.table[k].length; ++l) {
                GameState.table[k][l] = new Cell();
            }
        }
        // A false result means the store was empty or a read failed part way through; either way
        // the slot is rebuilt from defaults and saved again.
        for (int i2 = 0; i2 < GameState.saveSlots.length; ++i2) {
            if (!this.loadSlot(i2)) {
                this.initSlot(i2);
            }
        }
    }
    
    /**
     * Deleting first throws away any old record. The new store has no record 1, so saveSlot takes
     * its addRecord branch, and in a fresh RMS store that gives id 1.
     */
    private void initSlot(final int slot) {
        deleteSlot(slot);
        this.resetCategory(slot);
        this.saveSlot(slot);
    }
    
    /**
     * resetId uses the slot numbering. Only in-memory fields change, so callers must call saveSlot
     * to keep the result. Ids outside 0..3 change nothing.
     */
    public final void resetCategory(final int resetId) {
        switch (resetId) {
            case 0: {
                GameState.showIntro = true;
                GameState.volume = AppConfig.defaultVolume;
                GameState.levelLimit = 3;
                GameState.difficulty = 3;
                this.credits = 0;
                GameState.language = 0;
                GameState.showHints = true;
                GameState.musicOn = true;
                GameState.sfxOn = true;
                return;
            }
            case 1: {
                for (int i = 0; i < this.highScores.length; ++i) {
                    this.highScores[i].name = GameTexts.blankText;
                    this.highScores[i].score = 0;
                    // loadSlot replaces names only for riderIndex 0..3, so entries with 10 keep
                    // the blank text that was stored.
                    this.highScores[i].riderIndex = 10;
                }
                return;
            }
            case 2: {
                GameState.championshipRider = 0;
                GameState.championshipBull = 0;
                // The training picks are cleared here, but saveSlot(2) does not write them, so
                // they live only in memory.
                GameState.trainingRider = 0;
                GameState.trainingBull = 0;
                GameState.lastChoice = -1;
                GameState.resumeAvailable = false;
                GameState.bonus = 0;
                for (int j = 0; j < GameState.table.length; ++j) {
                    for (int k = 0; k < GameState.table[j].length; ++k) {
                        GameState.table[j][k].timePoints = 0;
                        GameState.table[j][k].difficultyBonus = 0;
                        GameState.table[j][k].balanceBonus = 0;
                    }
                }
                return;
            }
            case 3: {
                for (int l = 0; l < this.itemCounts.length; ++l) {
                    this.itemCounts[l] = 0;
                }
                for (int i2 = 0; i2 < this.usageCounts.length; ++i2) {
                    for (int j2 = 0; j2 < this.usageCounts[i2].length; ++j2) {
                        this.usageCounts[i2][j2] = 0;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Copies field by field into the current entries instead of sharing the caller's objects. The
     * array must have at least three elements.
     */
    public final void copySlots(final HighScoreEntry[] array) {
        for (int i = 0; i < 3; ++i) {
            this.highScores[i].name = array[i].name;
            this.highScores[i].score = array[i].score;
            this.highScores[i].riderIndex = array[i].riderIndex;
        }
    }
    
    /**
     * The value goes into credits, capped at the top: 3000000000L becomes 2147483647.
     */
    public final void setBonus(final long value) {
        long clamped = value;
        if (value > Integer.MAX_VALUE) {
            clamped = Integer.MAX_VALUE;
        }
        this.credits = (int)clamped;
    }
    
    /**
     * group runs 1..3 and index 0..4, so incrementUsage(2, 1) raises usageCounts[0][2]. The
     * counter stops at Integer.MAX_VALUE instead of wrapping. Only memory changes until
     * saveSlot(3).
     */
    public final void incrementUsage(final int index, final int group) {
        if (this.usageCounts[group - 1][index] < Integer.MAX_VALUE) {
            ++this.usageCounts[group - 1][index];
        }
    }
    
    /**
     * Uses the same 1-based group as incrementUsage.
     */
    public final int getUsage(final int index, final int group) {
        return this.usageCounts[group - 1][index];
    }
    
    /**
     * index runs 0..3; the counter saturates at Integer.MAX_VALUE.
     */
    public final void incrementItem(final int index) {
        if (this.itemCounts[index] < Integer.MAX_VALUE) {
            ++this.itemCounts[index];
        }
    }
    
    public final int getItemCount(final int index) {
        return this.itemCounts[index];
    }
    
    /**
     * Serialises the chosen slot into a byte array and stores it as record 1; opening with create
     * true makes a missing store. Record sizes: slot 0 is 4 booleans plus 5 ints, 24 bytes. Slot 2
     * is 17 header bytes plus 15 cells of 12, 197 bytes. Slot 3 is 19 ints, 76 bytes. Errors are
     * printed and swallowed, so the caller gets no failure signal.
     */
    public final void saveSlot(final int slot) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream os = new DataOutputStream(out);
        byte[] record = null;
        int exists = 0;
        try {
            this.store = RecordStore.openRecordStore(GameState.saveSlots[slot], true);
            switch (slot) {
                case 0: {
                    os.writeBoolean(GameState.showIntro);
                    os.writeInt(GameState.volume);
                    os.writeBoolean(GameState.showHints);
                    os.writeInt(GameState.levelLimit);
                    os.writeInt(GameState.difficulty);
                    os.writeInt(this.credits);
                    os.writeInt(GameState.language);
                    os.writeBoolean(GameState.musicOn);
                    os.writeBoolean(GameState.sfxOn);
                    break;
                }
                case 1: {
                    for (int i = 0; i < this.highScores.length; ++i) {
                        // writeUTF needs a non-null name, so every entry's name must be set before
                        // slot 1 is saved.
                        os.writeUTF(this.highScores[i].name);
                        os.writeInt(this.highScores[i].score);
                        os.writeInt(this.highScores[i].riderIndex);
                    }
                    break;
                }
                case 2: {
                    os.writeInt(GameState.championshipRider);
                    os.writeInt(GameState.championshipBull);
                    os.writeInt(GameState.lastChoice);
                    os.writeBoolean(GameState.resumeAvailable);
                    os.writeInt(GameState.bonus);
                    // Cells go out row by row, matching the loop order in loadSlot.
                    for (int j = 0; j < GameState.table.length; ++j) {
                        for (int k = 0; k < GameState.table[j].length; ++k) {
                            os.writeInt(GameState.table[j][k].timePoints);
                            os.writeInt(GameState.table[j][k].difficultyBonus);
                            os.writeInt(GameState.table[j][k].balanceBonus);
                        }
                    }
                    break;
                }
                case 3: {
                    for (int l = 0; l < this.itemCounts.length; ++l) {
                        os.writeInt(this.itemCounts[l]);
                    }
                    for (int i = 0; i < this.usageCounts.length; ++i) {
                        for (int j = 0; j < this.usageCounts[i].length; ++j) {
                            os.writeInt(this.usageCounts[i][j]);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            os.flush();
            record = out.toByteArray();
            // the store holds a single record; add it the first time, overwrite afterwards
            try {
                // Any exception from this probe, for example a missing record id, counts as the
                // record being absent.
                this.store.getRecord(1);
                exists = 1;
            }
            catch (Exception ex) {
                exists = 0;
            }
            if (exists == 0) {
                this.store.addRecord(record, 0, record.length);
            }
            else {
                this.store.setRecord(1, record, 0, record.length);
            }
            out.reset();
            os.close();
            out.close();
            this.store.closeRecordStore();
            // Cleared after a normal close. If an exception skipped the close, store is still
            // non-null and the finally block closes it.
            this.store = null;
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            if (this.store != null) {
                try {
                    this.store.closeRecordStore();
                }
                catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
                this.store = null;
            }
        }
    }
    
    /**
     * Returns true only when record 1 was present and every field was read. A short record throws
     * EOFException after some fields have already changed, and the method still returns false. A
     * missing store is created empty, which gives false.
     */
    public final boolean loadSlot(final int slot) {
        boolean loaded = false;
        byte[] record = null;
        try {
            this.store = RecordStore.openRecordStore(GameState.saveSlots[slot], true);
            this.recordCount = this.store.getNumRecords();
            record = null;
            if (this.recordCount != 0) {
                // Only record 1 is read, matching the single-record layout that saveSlot writes.
                record = this.store.getRecord(1);
            }
            if (record != null) {
                final ByteArrayInputStream in = new ByteArrayInputStream(record);
                final DataInputStream is = new DataInputStream(in);
                switch (slot) {
                    case 0: {
                        GameState.showIntro = is.readBoolean();
                        GameState.volume = is.readInt();
                        GameState.showHints = is.readBoolean();
                        GameState.levelLimit = is.readInt();
                        GameState.difficulty = is.readInt();
                        this.credits = is.readInt();
                        GameState.language = is.readInt();
                        GameState.musicOn = is.readBoolean();
                        GameState.sfxOn = is.readBoolean();
                        break;
                    }
                    case 1: {
                        for (int i = 0; i < this.highScores.length; ++i) {
                            this.highScores[i].name = is.readUTF();
                            this.highScores[i].score = is.readInt();
                            this.highScores[i].riderIndex = is.readInt();
                            // For riderIndex 0..3 the stored name is replaced by the current text
                            // in GameTexts.riderNames. Other values, such as 10 from
                            // resetCategory, keep the stored name.
                            if (this.highScores[i].riderIndex == 0) {
                                this.highScores[i].name = GameTexts.riderNames[0];
                            }
                            else if (this.highScores[i].riderIndex == 1) {
                                this.highScores[i].name = GameTexts.riderNames[1];
                            }
                            else if (this.highScores[i].riderIndex == 2) {
                                this.highScores[i].name = GameTexts.riderNames[2];
                            }
                            else if (this.highScores[i].riderIndex == 3) {
                                this.highScores[i].name = GameTexts.riderNames[3];
                            }
                        }
                        break;
                    }
                    case 2: {
                        GameState.championshipRider = is.readInt();
                        GameState.championshipBull = is.readInt();
                        GameState.lastChoice = is.readInt();
                        GameState.resumeAvailable = is.readBoolean();
                        GameState.bonus = is.readInt();
                        for (int j = 0; j < GameState.table.length; ++j) {
                            for (int k = 0; k < GameState.table[j].length; ++k) {
                                GameState.table[j][k].timePoints = is.readInt();
                                GameState.table[j][k].difficultyBonus = is.readInt();
                                GameState.table[j][k].balanceBonus = is.readInt();
                            }
                        }
                        break;
                    }
                    case 3: {
                        for (int l = 0; l < this.itemCounts.length; ++l) {
                            this.itemCounts[l] = is.readInt();
                        }
                        for (int i = 0; i < this.usageCounts.length; ++i) {
                            for (int j = 0; j < this.usageCounts[i].length; ++j) {
                                this.usageCounts[i][j] = is.readInt();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Set only after every read succeeded; any slot outside 0..3 counts as loaded
                // without reading anything.
                loaded = true;
                is.close();
                in.close();
            }
        }
        catch (RecordStoreException ex) {
            System.out.println("ERROR @GameState.load() : " + ex.getMessage());
            ex.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            // Runs on success and on failure, so the store is never left open between calls.
            if (this.store != null) {
                try {
                    this.store.closeRecordStore();
                }
                catch (RecordStoreNotOpenException ex) {
                    ex.printStackTrace();
                }
                catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
                finally {
                    this.store = null;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Removes the whole store. A failure, such as the store not existing yet on first run, is only
     * logged, so initSlot still goes on to save.
     */
    private static void deleteSlot(final int slot) {
        try {
            RecordStore.deleteRecordStore(GameState.saveSlots[slot]);
        }
        catch (RecordStoreException ex) {
            System.out.println("ERROR @GameState:resetStore()");
            ex.printStackTrace();
        }
    }
    
    static {
        // These defaults match what resetCategory sets for the same fields in categories 0 and 2;
        // volume is set by the constructor instead.
        saveSlots = new String[] { "oitocfg", "oitohscr", "oitocont", "oitostat" };
        GameState.status = 0;
        GameState.lastChoice = -1;
        GameState.started = false;
        GameState.resumeAvailable = false;
        GameState.musicOn = true;
        GameState.sfxOn = true;
        GameState.progress = 0;
        GameState.bonus = 0;
        GameState.championshipRider = 0;
        GameState.championshipBull = 0;
        GameState.trainingRider = 0;
        GameState.trainingBull = 0;
        GameState.difficulty = 3;
        GameState.levelLimit = 3;
        GameState.showIntro = true;
        GameState.showHints = true;
        GameState.language = 0;
        GameState.totalPlays = 0;
    }
}
