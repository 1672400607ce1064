/*
 * Maps NoticeEntity objects to rows of the NOTICE_ENTITY SQLite table for greenDAO's AbstractDao,
 * which calls these methods. On write, bindValues fills statement parameters 1 to 6 in column
 * order, and on read, readEntity takes the same six columns from a cursor starting at an offset.
 * The key is the _id column, which SQLite assigns on insert and updateKeyAfterInsert copies back
 * into the entity. The column order in Properties, createTable, bindValues and readEntity must
 * stay the same, since each one works by position rather than by name.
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

import com.syvenex.wxjy.entity.NoticeEntity;

/**
 * DAO for table "NOTICE_ENTITY" (in the form greenDAO generates).
 */
public class NoticeEntityDao extends AbstractDao<NoticeEntity, Long> {

    public static final String TABLENAME = "NOTICE_ENTITY";

    /**
     * Properties of entity NoticeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position. readEntity reads it at offset plus ordinal, and
         * bindValues binds it at ordinal plus one. "id" is the primary key, stored in the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoticeId = new Property(1, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property NoticeTitle = new Property(2, String.class, "noticeTitle", false, "NOTICE_TITLE");
        public final static Property NoticeDate = new Property(3, String.class, "noticeDate", false, "NOTICE_DATE");
        /**
         * is_read is a primitive int and its column is NOT NULL, so it is bound and read with no
         * null check. Every other column may hold NULL.
         */
        public final static Property Is_read = new Property(4, int.class, "is_read", false, "IS_READ");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }

    public NoticeEntityDao(DaoConfig config) {
        super(config);
    }

    public NoticeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so it runs
        // without error on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NOTICE_ID\" TEXT ," +
                "\"NOTICE_TITLE\" TEXT ," +
                "\"NOTICE_DATE\" TEXT ," +
                "\"IS_READ\" INTEGER NOT NULL ," +
                "\"USER_ID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeEntity entity) {
        // A null field skips its bind, so without clearing first, a reused statement would keep
        // the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(2, noticeId);
        }
        String noticeTitle = entity.getNoticeTitle();
        if (noticeTitle != null) {
            stmt.bindString(3, noticeTitle);
        }
        String noticeDate = entity.getNoticeDate();
        if (noticeDate != null) {
            stmt.bindString(4, noticeDate);
        }
        stmt.bindLong(5, entity.getIs_read());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeEntity entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. A row with no key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoticeEntity readEntity(Cursor cursor, int offset) {
        NoticeEntity entity = new NoticeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoticeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoticeDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check is needed here because IS_READ is declared NOT NULL.
        entity.setIs_read(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoticeEntity entity, long rowId) {
        // rowId is the key SQLite gave the new row. Writing it into the entity lets later updates
        // and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoticeEntity entity) {
        // Gives null both for a null entity and for an entity that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NoticeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
