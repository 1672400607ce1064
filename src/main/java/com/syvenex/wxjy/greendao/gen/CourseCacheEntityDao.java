/*
 * Maps CourseCacheEntity objects to rows of COURSE_CACHE_ENTITY for greenDAO's AbstractDao, which
 * calls these overrides when it inserts, updates, loads or deletes. createTable builds the schema,
 * bindValues copies an entity into a prepared statement, and readEntity fills an entity from a
 * cursor row. All three share one column order: property ordinal n is cursor column offset + n and
 * statement parameter n + 1. A column added or moved must therefore change in Properties, the
 * CREATE statement and both routines together.
 */
package com.syvenex.wxjy.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.syvenex.wxjy.entity.CourseCacheEntity;

/**
 * DAO for table "COURSE_CACHE_ENTITY" (in the form greenDAO generates).
 */
public class CourseCacheEntityDao extends AbstractDao<CourseCacheEntity, Long> {

    public static final String TABLENAME = "COURSE_CACHE_ENTITY";

    /**
     * Properties of entity CourseCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order of the CREATE statement, and '_id' is the only column
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CatalogId = new Property(2, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property VodId = new Property(3, String.class, "vodId", false, "VOD_ID");
        public final static Property LiveId = new Property(4, String.class, "liveId", false, "LIVE_ID");
        public final static Property PlayBackId = new Property(5, String.class, "playBackId", false, "PLAY_BACK_ID");
        public final static Property Course_id = new Property(6, String.class, "course_id", false, "COURSE_ID");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property File_path = new Property(8, String.class, "file_path", false, "FILE_PATH");
        /**
         * long.class marks a primitive, which matches the NOT NULL column and the unguarded bind
         * and read below.
         */
        public final static Property File_size = new Property(9, long.class, "file_size", false, "FILE_SIZE");
        public final static Property File_type = new Property(10, String.class, "file_type", false, "FILE_TYPE");
        public final static Property Teching_type = new Property(11, int.class, "teching_type", false, "TECHING_TYPE");
    }

    public CourseCacheEntityDao(DaoConfig config) {
        super(config);
    }

    public CourseCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        // DaoMaster.OpenHelper passes false because it calls this only when the database is first
        // created.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Only the two primitive
        // fields get NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CACHE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT ," +
                "\"CATALOG_ID\" TEXT ," +
                "\"VOD_ID\" TEXT ," +
                "\"LIVE_ID\" TEXT ," +
                "\"PLAY_BACK_ID\" TEXT ," +
                "\"COURSE_ID\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"FILE_PATH\" TEXT ," +
                "\"FILE_SIZE\" INTEGER NOT NULL ," +
                "\"FILE_TYPE\" TEXT ," +
                "\"TECHING_TYPE\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCacheEntity entity) {
        // The statement is reused for every entity, so bindings are cleared first. Without this, a
        // null field would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL, so an insert lets SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(3, catalogId);
        }
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(4, vodId);
        }
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(5, liveId);
        }
        String playBackId = entity.getPlayBackId();
        if (playBackId != null) {
            stmt.bindString(6, playBackId);
        }
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(7, course_id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(9, file_path);
        }
        // Primitive fields are bound without a null check. file_size has ordinal 9, so it binds at
        // parameter 10.
        stmt.bindLong(10, entity.getFile_size());
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(11, file_type);
        }
        // The int widens to long for bindLong and is read back with getInt.
        stmt.bindLong(12, entity.getTeching_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCacheEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. For a plain query it is
        // 0, so the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseCacheEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below, so both readers set
        // fields the same way.
        CourseCacheEntity entity = new CourseCacheEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseCacheEntity entity, int offset) {
        // Nullable columns are checked with isNull first so that NULL becomes null rather than a
        // number or text. For example, with offset 0 a NULL in column 2 sets catalogId to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalogId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVodId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLiveId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayBackId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourse_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFile_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No null check here because the FILE_SIZE column is NOT NULL.
        entity.setFile_size(cursor.getLong(offset + 9));
        entity.setFile_type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeching_type(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseCacheEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it lets later updates and deletes of
        // this object find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseCacheEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CourseCacheEntity entity) {
        // Dereferences entity directly, so unlike getKey a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
