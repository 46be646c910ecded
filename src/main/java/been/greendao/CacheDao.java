package been.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE".
 */
public class CacheDao extends AbstractDao<Cache, Long> {

    public static final String TABLENAME = "CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NetMethod = new Property(1, String.class, "netMethod", false, "NET_METHOD");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Parameter = new Property(3, String.class, "parameter", false, "PARAMETER");
        public final static Property Json = new Property(4, String.class, "json", false, "JSON");
        public final static Property Holder = new Property(5, String.class, "holder", false, "HOLDER");
        public final static Property Version = new Property(6, int.class, "version", false, "VERSION");
    }

    public CacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NET_METHOD\" TEXT," +
                "\"URL\" TEXT," +
                "\"PARAMETER\" TEXT," +
                "\"JSON\" TEXT," +
                "\"HOLDER\" TEXT," +
                "\"VERSION\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cache entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getNetMethod());
        bindString(stmt, 3, entity.getUrl());
        bindString(stmt, 4, entity.getParameter());
        bindString(stmt, 5, entity.getJson());
        bindString(stmt, 6, entity.getHolder());
        stmt.bindLong(7, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cache entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getNetMethod(), entity.getUrl(), entity.getParameter(), entity.getJson(), entity.getHolder()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindLong(7, entity.getVersion());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Cache readEntity(Cursor cursor, int offset) {
        return new Cache(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, Cache entity, int offset) {
        Cache read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setNetMethod(read.getNetMethod());
        entity.setUrl(read.getUrl());
        entity.setParameter(read.getParameter());
        entity.setJson(read.getJson());
        entity.setHolder(read.getHolder());
        entity.setVersion(read.getVersion());
    }

    @Override
    protected final Long updateKeyAfterInsert(Cache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cache entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(Cache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
