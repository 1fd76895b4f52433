/*
 * Maps PdfFileDaoBean entities to the PDF_FILE_DAO_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into a statement, and readEntity and
 * readKey rebuild it from a cursor. Column order is fixed across all of them as id, filePath,
 * fileName, position, matching Property ordinals 0 to 3 and statement bind indexes 1 to 4. The key
 * is the string id set by the caller, not a SQLite row id.
 */
package com.galravex.pdftool.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravex.pdftool.bean.PdfFileDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PDF_FILE_DAO_BEAN".
 */
public class PdfFileDaoBeanDao extends AbstractDao<PdfFileDaoBean, String> {

    public static final String TABLENAME = "PDF_FILE_DAO_BEAN";

    /**
     * Properties of entity PdfFileDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * column names must match those in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "filePath");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "fileName");
        public final static Property Position = new Property(3, int.class, "position", false, "position");
    }


    public PdfFileDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PdfFileDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement does nothing when the table already exists, so
        // repeated calls don't fail.
        db.execSQL("CREATE TABLE " + constraint + "\"PDF_FILE_DAO_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"filePath\" TEXT NOT NULL ," + // 1: filePath
                "\"fileName\" TEXT NOT NULL ," + // 2: fileName
                "\"position\" INTEGER NOT NULL );"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDF_FILE_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdfFileDaoBean entity) {
        // Cleared first because the statement may be reused; a null id then leaves parameter 1 as
        // NULL rather than the previous entity's id, which the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // filePath and fileName are bound without null checks, so both must be non-null.
        stmt.bindString(2, entity.getFilePath());
        stmt.bindString(3, entity.getFileName());
        stmt.bindLong(4, entity.getPosition());
    }

    /**
     * Same bindings for the raw Android statement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdfFileDaoBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getFilePath());
        stmt.bindString(3, entity.getFileName());
        stmt.bindLong(4, entity.getPosition());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PdfFileDaoBean readEntity(Cursor cursor, int offset) {
        PdfFileDaoBean entity = new PdfFileDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // filePath
            cursor.getString(offset + 2), // fileName
            cursor.getInt(offset + 3) // position
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PdfFileDaoBean entity, int offset) {
        // Overwrites the fields of an existing instance in place, using the same column order as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFilePath(cursor.getString(offset + 1));
        entity.setFileName(cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PdfFileDaoBean entity, long rowId) {
        // The id is chosen by the caller, so the row id from the insert is ignored and the key
        // stays the entity's own id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PdfFileDaoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PdfFileDaoBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
