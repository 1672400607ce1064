/*
 * Maps NewsEnty to rows of NEWS_ENTY for greenDAO's AbstractDao, which calls these overrides to
 * insert, update, load and delete. The table has the generated key plus four nullable TEXT
 * columns, so every field is bound or read behind a null check. Properties, createTable,
 * bindValues and readEntity share one column order: newsTitle has ordinal 3, cursor column offset
 * + 3 and statement parameter 4. A change in one place needs the same change in all of them.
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

import com.syvenex.wxjy.entity.NewsEnty;

/**
 * DAO for table "NEWS_ENTY" (in the form greenDAO generates).
 */
public class NewsEntyDao extends AbstractDao<NewsEnty, Long> {

    public static final String TABLENAME = "NEWS_ENTY";

    /**
     * Properties of entity NewsEnty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * '_id' is the primary key and the only property with the pk flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property NewsTitle = new Property(3, String.class, "newsTitle", false, "NEWS_TITLE");
        public final static Property NewsDate = new Property(4, String.class, "newsDate", false, "NEWS_DATE");
    }

    public NewsEntyDao(DaoConfig config) {
        super(config);
    }

    public NewsEntyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this fails if NEWS_ENTY already exists, and createAllTables
        // passes the flag straight through.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, which matches NewsEnty having no primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_ENTY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NEWS_ID\" TEXT ," +
                "\"AUTHOR\" TEXT ," +
                "\"NEWS_TITLE\" TEXT ," +
                "\"NEWS_DATE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsEnty entity) {
        // Required because the statement is reused; otherwise a null author would keep the
        // previous entity's author instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id keeps parameter 1 NULL, so an insert gets a row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String newsTitle = entity.getNewsTitle();
        if (newsTitle != null) {
            stmt.bindString(4, newsTitle);
        }
        String newsDate = entity.getNewsDate();
        if (newsDate != null) {
            stmt.bindString(5, newsDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsEnty entity) {
        // Wraps the platform statement so both overloads run the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsEnty readEntity(Cursor cursor, int offset) {
        NewsEnty entity = new NewsEnty();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsEnty entity, int offset) {
        // Each column is checked with isNull so that NULL maps to null. For example, with offset 0
        // a NULL NEWS_DATE in column 4 sets newsDate to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewsTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewsDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsEnty entity, long rowId) {
        // Stores the new row id on the entity so that a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsEnty entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewsEnty entity) {
        // Throws NullPointerException on a null entity, where getKey returns null instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
